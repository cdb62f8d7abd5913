/*
 * Receives the integer that ScoreConfirmListener parsed from the score dialog's field.
 */
package com.alvilia.lightscore.ui;

public interface ScoreCallback {
	public void onScoreChanged(int score);
}
