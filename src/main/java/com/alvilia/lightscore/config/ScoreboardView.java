package com.alvilia.lightscore.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.lightscore.MainActivity;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.settings.SettingsManager;

/**
 * Places the scoreboard's child views on a 280 x 150 unit grid and routes each tap on them to the
 * activity through its own listener.
 */
public class ScoreboardView extends ViewGroup {

/**
 * Package-private so the click listeners in this package can reach the activity.
 */
MainActivity activity = null;

private Bitmap background = null;

// Row 1 : Match Time
private ArrowView leftOffenseArrow = null;
private ClockDisplay matchTime = null;
private ArrowView rightOffenseArrow = null;

private SevenSegmentDigit leftFoul = null;
private PeriodIndicatorView periodIndicator = null;
private SevenSegmentDigit rightFoul = null;

private ThreeDigitScoreView leftScore = null;
private TwoDigitView shotClock = null;
private ThreeDigitScoreView rightScore = null;

private LabelView homeFoulLabel = null;
private LabelView guestFoulLabel = null;
private LabelView periodLabel = null;

/**
 * Package-private because the name click listeners read the current text as the dialog's starting
 * value.
 */
LabelView homeNameLabel = null;
LabelView guestNameLabel = null;
private LabelView shotClockLabel = null;

/**
 * Field initializers run after super() and before the constructor body, so these listeners already
 * exist when the children register them.
 */
private View.OnClickListener leftOffenseArrowListener = new LeftOffenseArrowClickListener( this );

private View.OnClickListener rightOffenseArrowListener = new RightOffenseArrowClickListener( this );

private View.OnClickListener matchTimeListener = new MatchTimeClickListener( this );

private View.OnClickListener shotClockListener = new ShotClockClickListener( this );

private View.OnClickListener leftFoulListener = new LeftFoulClickListener( this );

private View.OnClickListener rightFoulListener = new RightFoulClickListener( this );

private View.OnClickListener periodListener = new PeriodClickListener( this );

private View.OnClickListener leftScoreListener = new LeftScoreClickListener( this );

private View.OnClickListener rightScoreListener = new RightScoreClickListener( this );

private View.OnClickListener homeNameListener = new HomeNameClickListener( this );

private View.OnClickListener guestNameListener = new GuestNameClickListener( this );

/**
 * Constructor.
 * @param context Context object
 */
public ScoreboardView( MainActivity context ) {
	super(context);
	
	activity = context;

	// A ViewGroup skips onDraw by default; without this the tiled background and edge lines are
	// never drawn.
	this.setWillNotDraw(false);

	background = BitmapFactory.decodeResource(getResources(), R.drawable.background);

	leftOffenseArrow = new ArrowView(activity, Direction.Left);
	leftOffenseArrow.setOnColor("#FF3300");
	leftOffenseArrow.setOnClickListener( leftOffenseArrowListener );
	addView(leftOffenseArrow);

	matchTime = new ClockDisplay(activity);
	matchTime.setColor("#FF3300");
	matchTime.setOnClickListener( matchTimeListener );
	addView( matchTime );

	rightOffenseArrow = new ArrowView(activity, Direction.Right);
	rightOffenseArrow.setOnColor("#FF3300");
	rightOffenseArrow.setOnClickListener( rightOffenseArrowListener );
	addView(rightOffenseArrow);
	
	leftFoul = new SevenSegmentDigit(activity);
	leftFoul.setOnColor("#FFD800");
	leftFoul.setOnClickListener( leftFoulListener );
	addView(leftFoul);

	periodIndicator = new PeriodIndicatorView(activity);
	periodIndicator.setOnColor("#FF3300");
	periodIndicator.setOnClickListener( periodListener );
	addView(periodIndicator);

	rightFoul = new SevenSegmentDigit(activity);
	rightFoul.setOnColor("#FFD800");
	rightFoul.setOnClickListener( rightFoulListener );
	addView(rightFoul);

	leftScore = new ThreeDigitScoreView(activity, Side.Left);
	leftScore.setColor("#FFD800");
	leftScore.setOnClickListener( leftScoreListener );
	addView(leftScore);

	shotClock = new TwoDigitView(activity);
	shotClock.setColor("#00FF21");
	shotClock.setOnClickListener( shotClockListener );
	addView(shotClock);

	rightScore = new ThreeDigitScoreView(activity, Side.Right);
	rightScore.setColor("#FFD800");
	rightScore.setOnClickListener( rightScoreListener );
	addView(rightScore);

	// The foul, period and shot clock labels get no listener, so only the two team names react to
	// taps.
	homeFoulLabel = new LabelView(activity);
	homeFoulLabel.setText(activity.getString(R.string.scoreboard_foul));
	homeFoulLabel.setOnColor("#0094FF");
	addView(homeFoulLabel);

	guestFoulLabel = new LabelView(activity);
	guestFoulLabel.setText(activity.getString(R.string.scoreboard_foul));
	guestFoulLabel.setOnColor("#0094FF");
	addView(guestFoulLabel);
	
	periodLabel = new LabelView(activity);
	periodLabel.setText(activity.getString(R.string.scoreboard_period));
	periodLabel.setOnColor("#0094FF");
	addView(periodLabel);

	homeNameLabel = new LabelView(activity);
	homeNameLabel.setText(activity.getString(R.string.scoreboard_home));
	homeNameLabel.setOnColor("#0094FF");
	homeNameLabel.setOnClickListener( homeNameListener );
	addView(homeNameLabel);

	guestNameLabel = new LabelView(activity);
	guestNameLabel.setText(activity.getString(R.string.scoreboard_guest));
	guestNameLabel.setOnColor("#0094FF");
	guestNameLabel.setOnClickListener( guestNameListener );
	addView(guestNameLabel);
	
	shotClockLabel = new LabelView(activity);
	shotClockLabel.setText(activity.getString(R.string.scoreboard_shotclock));
	shotClockLabel.setOnColor("#0094FF");
	addView(shotClockLabel);
}

/**
 * Returns the match time as a string value.
 * @return String containing match time
 */
public String getMatchTime() {
	return matchTime.getText();
}

/**
 * Sets period label.
 * @param value Value for period label.
 */
public void setPeriodLabel( String value ) {
	periodLabel.setText(value);
}

/**
 * Sets left score text.
 * @param leftText Text for left score element.
 * @param middleText Text for middle score element.
 * @param rightText Text for right score element.
 */
public void setLeftScoreText( String leftText, String middleText, String rightText ) {
	leftScore.setDigitTexts(leftText, middleText, rightText);
} 

public void setLeftOffenseActive( boolean value ) {
	leftOffenseArrow.setLit(value);
}

/**
 * Sets the match time
 * @param value Match time value
 */
public void setMatchTime( int value ) {
	matchTime.setTime(value);
}

/**
 * Sets the match time.
 * @param seconds Seconds for match time
 * @param tenths Tenths of a second for match time
 */
public void setMatchTimeDisplay( int seconds, int tenths ) {
	matchTime.setSecondsAndTenths( seconds, tenths );
}

/**
 * Sets the four match time digits one by one.
 * @param firstDigit First digit
 * @param secondDigit Second digit
 * @param thirdDigit Third digit
 * @param fourthDigit Fourth digit
 */
public void setMatchTimeDigits( int firstDigit, int secondDigit, int thirdDigit,
		int fourthDigit ) {
	matchTime.setDigits( firstDigit, secondDigit, thirdDigit, fourthDigit );
}

public void setHomeName( String value ) {
	homeNameLabel.setText(value);
}

/**
 * Sets right score text.
 * @param leftText Text for left digit
 * @param middleText Text for middle digit
 * @param rightText Text for right digit
 */
public void setRightScoreText( String leftText, String middleText, String rightText ) {
	rightScore.setDigitTexts(leftText, middleText, rightText);
}

public void setRightOffenseActive( boolean value ) {
	rightOffenseArrow.setLit(value);	
}

/**
 * Sets the home team foul count.
 * @param value Foul count
 */
public void setLeftFoul( int value ) {
	// Negative counts show a blank digit instead of a number.
	if (value >= 0) {
		leftFoul.setText(String.valueOf(value));
	} else {
		leftFoul.setText(" ");
	}
}

public void setGuestName( String value ) {
	guestNameLabel.setText(value);
}

/**
 * Sets the period indicator.
 * @param period Period to set
 */
public void setPeriod( int period ) {
	boolean period1, period2, period3, period4;
	
	// Periods light cumulatively: period 2 lights the first two dots, 0 or below lights none, 4 or
	// more lights all four.
	period1 = period >= 1;
	period2 = period >= 2;
	period3 = period >= 3;
	period4 = period >= 4;

	periodIndicator.setPeriods(period1, period2, period3, period4);
}

/**
 * Sets home team foul label value.
 * @param value Foul string value.
 */
public void setHomeFoulLabel( String value ) {
	homeFoulLabel.setText(value);
}

/**
 * Sets right foul value.
 * @param value Foul value
 */
public void setRightFoul( int value ) {
	// Same rule as setLeftFoul: a negative count blanks the digit.
	if (value >= 0) {
		rightFoul.setText(String.valueOf(value));
	} else {
		rightFoul.setText(" ");
	}
}

/**
 * Sets guest foul label value.
 * @param value Foul string value.
 */
public void setGuestFoulLabel( String value ) {
	guestFoulLabel.setText(value);
}

/**
 * Sets the left score.
 * @param value Score value
 */
public void setLeftScore( int value ) {
	leftScore.setScore(value);
}

/**
 * Sets the shot clock label value.
 * @param value Shot clock string value
 */
public void setShotClockLabel( String value ) {
	shotClockLabel.setText(value);
}

/**
 * Sets the shot clock
 * @param  value Shot clock value
 */
public void setShotClock( int value ) {
	shotClock.setValue(value);
}


public void setRightScore( int value ) {
	rightScore.setScore(value);
}

@Override
protected void onDraw( Canvas canvas ) {

	super.onDraw(canvas);

	// draw background
	float width = this.getWidth();
	float height = this.getHeight();

	// Tiles the bitmap from the top-left corner; the last row and column may be cut off at the
	// view edge.
	for ( int x = 0; x < width; x += background.getWidth() ) {
		for ( int y = 0; y < height; y+= background.getHeight() ) {
			canvas.drawBitmap(background, x, y, null);
		}
	}
	
	Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	paint.setColor(SettingsManager.instance.getMidGrayColor());
	// One-pixel lines along the top and bottom edges; the bottom one sits at height - 1 so it
	// stays inside the view.
	canvas.drawLine(0f, 0f, width, 0f, paint);
	canvas.drawLine(0f, height - 1f, width, height - 1f, paint);
}

@Override
protected void onLayout( boolean changed, int left, int top,
		int right, int bottom ) {

	// Each child is placed on a 280 x 150 unit grid; multiplying before the integer division keeps
	// the rounding error under one pixel, e.g. width 560 maps 70 units to 140 px.
	int width = right - left;
	int height = bottom - top;

	// row 1 : offense arrows and match time
	left = width * 0 / 280;
	top = height * 5 / 150;
	right = width * 70 / 280;
	bottom = height * 25 / 150;
	leftOffenseArrow.layout(left, top, right, bottom);

	left = width * 70 / 280;
	top = height * 2 / 150;
	right = width * 210 / 280;
	bottom = height * 50 / 150;
	matchTime.layout(left, top, right, bottom);

	left = width * 210 / 280;
	top = height * 5 / 150;
	right = width * 280 / 280;
	bottom = height * 25 / 150;
	rightOffenseArrow.layout(left, top, right, bottom);

	// row 2 : fouls and period
	left = width * 0 / 280;
	top = height * 40 / 150;
	right = width * 70 / 280;
	bottom = height * 80 / 150;
	leftFoul.layout(left, top, right, bottom);

	left = width * 100 / 280;
	top = height * 65 / 150;
	right = width * 180 / 280;
	bottom = height * 85 / 150;
	periodIndicator.layout(left, top, right, bottom);

	left = width * 210 / 280;
	top = height * 40 / 150;
	right = width * 280 / 280;
	bottom = height * 80 / 150;
	rightFoul.layout(left, top, right, bottom);

	// row 3 : scores and shot clock
	left = width * 0 / 280;
	top = height * 100 / 150;
	right = width * 120 / 280;
	bottom = height * 148 / 150;
	leftScore.layout(left, top, right, bottom);

	left = width * 120 / 280;
	top = height * 105 / 150;
	right = width * 160 / 280;
	bottom = height * 145 / 150;
	shotClock.layout(left, top, right, bottom);

	left = width * 160 / 280;
	top = height * 100 / 150;
	right = width * 280 / 280;
	bottom = height * 148 / 150;
	rightScore.layout(left, top, right, bottom);

	// labels
	left = width * 0 / 280;
	top = height * 25 / 150;
	right = width * 70 / 280;
	bottom = height * 40 / 150;
	homeFoulLabel.layout(left, top, right, bottom);

	left = width * 210 / 280;
	top = height * 25 / 150;
	right = width * 280 / 280;
	bottom = height * 40 / 150;
	guestFoulLabel.layout(left, top, right, bottom);

	left = width * 100 / 280;
	top = height * 50 / 150;
	right = width * 180 / 280;
	bottom = height * 65 / 150;
	periodLabel.layout(left, top, right, bottom);
	
	left = width * 0 / 280;
	top = height * 80 / 150;
	right = width * 120 / 280;
	bottom = height * 100 / 150;
	homeNameLabel.layout(left, top, right, bottom);

	left = width * 160 / 280;
	top = height * 80 / 150;
	right = width * 280 / 280;
	bottom = height * 100 / 150;
	guestNameLabel.layout(left, top, right, bottom);

	left = width * 100 / 280;
	top = height * 90 / 150;
	right = width * 180 / 280;
	bottom = height * 105 / 150;
	shotClockLabel.layout(left, top, right, bottom);

}
}
