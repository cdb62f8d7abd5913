/*
 * Opens the time entry popup from the toolbar's timer menu button only when the timer is active
 * and its clock is not running.
 */
package com.alvilia.lightscore.ui;

import android.view.View;
import android.widget.Toast;

import com.alvilia.lightscore.R;
import com.alvilia.lightscore.TimeEntryPopup;

class TimerMoreClickListener implements View.OnClickListener {
    final Toolbar owner;

    TimerMoreClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Each refused case shows a short toast from string resources and leaves timerMenu
        // untouched.
        if (!owner.controller.isTimerActive()) {
            // Don't allow changing the timer value if it is not active
            Toast.makeText(owner.context, owner.context.getString(R.string.status_nomodifytimer), Toast.LENGTH_SHORT).show();
        } else if (owner.controller.isClockRunning()) {
            // Pause the timer first
            Toast.makeText(owner.context, owner.context.getString(R.string.status_pausetimer), Toast.LENGTH_SHORT).show();
        } else {
            // Dismisses the popup this button opened before, so the toolbar keeps at most one time
            // entry popup, the one stored in timerMenu.
            if (owner.timerMenu != null)
                owner.timerMenu.dismiss();
            owner.timerMenu = new TimeEntryPopup(owner.getContext(), owner.controller);
            owner.timerMenu.show(v);
        }
    }
}
