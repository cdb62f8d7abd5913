/*
 * Builds and shows a cancelable alert dialog with one text field. The positive button parses the
 * field into callback through ScoreConfirmListener, and the negative button runs cancelCallback
 * through ScoreCancelListener.
 */
package com.alvilia.lightscore.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvilia.lightscore.R;

public class ScoreDialog {
	public static void showScoreDialog(Context context, int score, ScoreCallback callback, final CancelCallback cancelCallback)
	{	
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		
		final EditText input = new EditText(context);
		// The field starts as decimal text, so a score of 7 shows "7".
		input.setText(Integer.toString(score));

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		alert.setView(layout);

		alert.setTitle(context.getString(R.string.scoredialog_title));

		alert.setPositiveButton(context.getString(R.string.scoredialog_positivebutton),
				new ScoreConfirmListener(callback, input));

		alert.setNegativeButton(context.getString(R.string.scoredialog_negativebutton),
				new ScoreCancelListener(cancelCallback));

		// A back press closes the dialog without running either button listener, so cancelCallback
		// is not called in that case.
		alert.setCancelable(true);
		
		alert.create().show();
	}

}
