package com.alvilia.lightscore.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvilia.lightscore.R;

/**
 * Dialog box for entering a name.
 */
public class TeamNameDialog {
	
	/**
	 * Show a dialog to set a team's name.
	 * @param context Using context
	 * @param currentName Present name
	 * @param callback Callback to receive result
	 * @param cancelCallback Callback invoked when the dialog is cancelled
	 */
	public static void show(final Context context, String currentName,
                               NameCallback callback, CancelCallback cancelCallback) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		final EditText input = new EditText(context);

		input.setText(currentName);
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// The field fills the wrapper layout, which becomes the dialog's content.
		linearLayout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		alert.setView(linearLayout);
		
		alert.setTitle(context.getString(R.string.teamnamedialog_title));
		// The text is read when the button is clicked, so edits made after the dialog opens are
		// included.
		alert.setPositiveButton(context.getString(R.string.teamnamedialog_positivebutton), new TeamNameConfirmListener(callback, input));
		alert.setNegativeButton(context.getString(R.string.teamnamedialog_negativebutton), new TeamNameCancelListener(cancelCallback));
		
		// Cancelable, so back or outside taps close the dialog. The cancel listener routes them to
		// cancelCallback, like the negative button.
		alert.setCancelable(true);
		alert.setOnCancelListener(new TeamNameCancelListener(cancelCallback));
		
		alert.create().show();
    }
}
