/*
 * A minutes-and-seconds entry shown in a PopupWindow, with two CounterPickers split by a colon
 * above OK and Cancel buttons. The pickers start from the score view's match time string. OK
 * passes the total seconds to the score view's onTimeChanged and closes the popup, while Cancel
 * only closes it. show must run before either button or dismiss is used, because it creates the
 * popup window they close.
 */
package com.alvilia.lightscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvilia.lightscore.config.CounterPicker;

/**
 * Helper class to generate time entry dialog.
 */
public class TimeEntryPopup
        extends LinearLayout
{
    PopupWindow popup;
    private LinearLayout inputRow;
    private LinearLayout buttonRow;
    CounterPicker minutesPicker;
    private TextView separatorView;
    CounterPicker secondsPicker;
    private Button okButton;
    private Button cancelButton;

    private OnClickListener okListener = new OkClickListener(this);
    private OnClickListener cancelListener = new CancelClickListener(this);

    ScoreView listener;
    private Context context;

    public TimeEntryPopup(Context context, ScoreView view)
    {
        super(context);

        // Must be set before createInputRow runs below, because that method calls
        // listener.getMatchTime.
        listener = view;
        this.context = context;

        // A LinearLayout skips onDraw by default; this turns it on so the rounded background is
        // painted.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        createInputRow();
        addView(inputRow);
        createButtonRow();
        addView(buttonRow);
    }

    private void createButtonRow()
    {
        buttonRow = new LinearLayout(getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setPadding(0,30,0,30);
        buttonRow.setGravity(Gravity.CENTER);

        okButton = new Button(getContext());
        okButton.setText(context.getString(R.string.exitdialog_positivebutton));
        // Text sizes are given in raw pixels, so they do not scale with screen density.
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        okButton.setOnClickListener(okListener);
        buttonRow.addView(okButton);

        cancelButton = new Button(getContext());
        cancelButton.setText(context.getString(R.string.exitdialog_negativebutton));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        cancelButton.setOnClickListener(cancelListener);
        buttonRow.addView(cancelButton);
    }

    public void createInputRow()
    {
        inputRow = new LinearLayout(getContext());
        inputRow.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        inputRow.setLayoutParams(params);
        inputRow.setPadding(40,30,40,0);

        minutesPicker = new CounterPicker(context, true);
        inputRow.addView(minutesPicker);

        separatorView = new TextView(context);
        separatorView.setText(":");
        separatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        separatorView.setPadding(0,65,0,65);
        inputRow.addView(separatorView);

        secondsPicker = new CounterPicker(context, false);
        inputRow.addView(secondsPicker);

        // A 3-character time string is read as 0 minutes plus its first two characters as seconds,
        // so "450" gives 0:45. A 4-character string is read as mmss, so "1230" gives 12:30. Any
        // other length leaves the pickers at their defaults, and non-digits in those positions
        // make parseInt throw.
        if (listener.getMatchTime().length() == 3)
        {
            minutesPicker.setValue(0);
            secondsPicker.setValue(Integer.parseInt(listener.getMatchTime().substring(0, 2)));
        }
        else if (listener.getMatchTime().length() == 4)
        {
            minutesPicker.setValue(Integer.parseInt(listener.getMatchTime().substring(0, 2)));
            secondsPicker.setValue(Integer.parseInt(listener.getMatchTime().substring(2, 4)));
        }
    }

    public void show(View anchor)
    {
        // Each call makes a new window and replaces popup, so dismiss and the buttons close only
        // the latest one.
        popup = new PopupWindow(this,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(android.R.style.Animation_Toast);
        // Setting a background together with outside touchable lets a touch outside the popup
        // dismiss it, and focusable lets the pickers take input.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        // Centered in the anchor's window with no offset.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss()
    {
        popup.dismiss();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The paint color starts black, so this first pass fills a translucent dark rounded box at
        // alpha 200.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(200);
        RectF box = new RectF(getLeft(), getTop(), getRight(), getBottom());
        canvas.drawRoundRect(box, 20, 20, paint);

        // reset clears the alpha and the fill style, so the outline is drawn opaque in dark gray,
        // 2 px wide.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.DKGRAY);
        canvas.drawRoundRect(box, 20, 20, paint);
    }
}
