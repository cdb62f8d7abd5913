/*
 * Positive-button handler that reads the dialog's text field, parses it as an int and passes it to
 * the score callback.
 */
package com.alvilia.lightscore.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class ScoreConfirmListener implements DialogInterface.OnClickListener {

	private final ScoreCallback scoreCallback;
	private final EditText scoreInput;
	
	ScoreConfirmListener(ScoreCallback scoreCallback, EditText scoreInput)
	{
		this.scoreCallback = scoreCallback;
		this.scoreInput = scoreInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (scoreCallback != null)
		{
			try
			{
				// Empty, non-numeric or out-of-int-range text throws, and the callback is then
				// skipped. For example, "12" gives 12, while "3000000000" is dropped.
				int score = Integer.valueOf(scoreInput.getText().toString());
				scoreCallback.onScoreChanged(score);
			} catch (Exception e)
			{
				//Discard the value
			}
		}
	}
}
