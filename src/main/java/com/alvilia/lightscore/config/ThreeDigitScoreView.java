/*
 * Shows a score on three seven-segment digits in a row. setScore splits the number's decimal text
 * across the digits, while setDigitTexts and setColor set all three directly. onLayout sizes and
 * centres the digits to fit.
 */
package com.alvilia.lightscore.config;

import android.content.Context;
import android.view.ViewGroup;

public class ThreeDigitScoreView extends ViewGroup {

private Side side = Side.Left;

private SevenSegmentDigit leftDigit = null;
private SevenSegmentDigit middleDigit = null;
private SevenSegmentDigit rightDigit = null;


public ThreeDigitScoreView(Context context, Side side ) {
	super(context);
	setSoundEffectsEnabled(false);
	
	this.side = side;
	
	leftDigit = new SevenSegmentDigit(context);
	addView(leftDigit);
	
	middleDigit = new SevenSegmentDigit(context);
	addView(middleDigit);
	
	rightDigit = new SevenSegmentDigit(context);
	addView(rightDigit);
}

/**
 * Display an integer score value of up to three characters.
 * @param score  Score to set
 */
public void setScore(int score) {
	String text = String.valueOf(score);
	// A one-character value goes in the middle digit; e.g. 7 shows blank, 7, blank.
	if (text.length() == 1) {
		leftDigit.setText(" ");
		middleDigit.setText(text);
		rightDigit.setText(" ");
	} else if (text.length() == 2) {
		// Two characters fill left and middle on the Left side and middle and right otherwise, so
		// 42 shows 4, 2, blank or blank, 4, 2.
		if (side == Side.Left) {
			leftDigit.setText(text.substring(0, 1));
			middleDigit.setText(text.substring(1,2));
			rightDigit.setText(" ");
		} else {
			leftDigit.setText(" ");
			middleDigit.setText(text.substring(0,1));
			rightDigit.setText(text.substring(1, 2));
		}
	} else if (text.length() == 3) {
		leftDigit.setText(text.substring(0, 1));
		middleDigit.setText(text.substring(1,2));
		rightDigit.setText(text.substring(2, 3));
	}
}

public void setColor( String onColor ) {
	leftDigit.setOnColor(onColor);
	middleDigit.setOnColor(onColor);
	rightDigit.setOnColor(onColor);
}

public void setDigitTexts( String leftText, String middleText, String rightText ) {
	leftDigit.setText(leftText);
	middleDigit.setText(middleText);
	rightDigit.setText(rightText);
}

@Override
protected void onLayout(boolean changed, int left, int top, int right,
		int bottom) {
	
	int width = right - left;
	int height = bottom - top;
	// The unit fits an 8 by 4 grid in which each digit is 2 wide and 4 tall with 1-unit gaps; e.g.
	// 200 by 60 gives unit 15, offsetX 40 and offsetY 0.
	int unit = width / 8 > height / 4 ? height / 4 : width / 8;
	
	int offsetX = (width - (unit * 8)) / 2;
	int offsetY = (height - (unit * 4)) / 2;
	
	leftDigit.layout(offsetX, offsetY, offsetX + (unit * 2), offsetY + (unit * 4));
	
	offsetX = offsetX + (unit * 2) + (unit * 1);
	middleDigit.layout(offsetX, offsetY, offsetX + (unit * 2), offsetY + (unit * 4));
	
	offsetX = offsetX + (unit * 2) + (unit * 1);
	rightDigit.layout(offsetX, offsetY, offsetX + (unit * 2), offsetY + (unit * 4));
}
	
}
