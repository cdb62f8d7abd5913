/*
 * Lays out a right-aligned horizontal row of seven press buttons for side exchange, horn, period
 * advance and match timer control, and paints labels across the top of their bounds. Each button's
 * listener is a separate class that holds this toolbar and reads the package-private controller,
 * context and timerMenu fields to reach the presenter and the popup state. onDraw runs after
 * layout has placed the buttons and uses their bounds to draw a tick at each end and a centered
 * label across the top quarter of each group. The four timer buttons share one label that spans
 * from the start button to the more button.
 */
package com.alvilia.lightscore.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.TimeEntryPopup;
import com.alvilia.lightscore.settings.SettingsManager;

/**
 * Toolbar with the exchange, buzzer, period and match timer buttons.
 */
public class Toolbar extends LinearLayout {
	/**
	 * Presenter that every listener of this toolbar calls; it is package-private so those listener
	 * classes can reach it.
	 */
	ScoreboardPresenter controller;
	/**
	 * Context given to the constructor, which TimerMoreClickListener uses to build its toasts.
	 */
	Context context;
	private PressButton exchangeButton;
	private PressButton buzzerButton;
	private PressButton periodNextButton;
	private PressButton timerStartButton;
	private PressButton timerPauseButton;
	private PressButton timerStopButton;
	private PressButton timerMoreButton;
	/**
	 * The time entry popup most recently opened by the timer menu button, or null before the first
	 * one; it is dismissed before another is opened.
	 */
	TimeEntryPopup timerMenu;
	// Exchange
	private View.OnClickListener exchangeClickListener = 
            new ExchangeClickListener(this);
	// Buzzer
	private View.OnClickListener buzzerClickListener = 
            new BuzzerClickListener(this);
	// Period next
	private View.OnClickListener periodNextClickListener = 
            new PeriodNextClickListener(this);
	/**
	 * A long press on the period button opens a period button popup instead of advancing the
	 * period.
	 */
	private View.OnLongClickListener periodNextLongClickListener = 
            new PeriodNextLongClickListener(this);
	// Start clock timer
	private View.OnClickListener timerStartClickListener =
            new TimerStartClickListener(this);
	// Pause clock timer
	private View.OnClickListener timerPauseClickListener =
            new TimerPauseClickListener(this);
	// Stop clock timer
	private View.OnClickListener timerStopClickListener =
            new TimerStopClickListener(this);
	// Timer menu
	private View.OnClickListener timerMoreClickListener =
            new TimerMoreClickListener(this);
	
	public Toolbar(Context context, ScoreboardPresenter controller) {
		super(context);
		this.controller = controller;
		this.context = context;
		// Lets onDraw run, since the labels and ticks are painted by this layout itself.
		setWillNotDraw(false);
		setOrientation(LinearLayout.HORIZONTAL);
		// The gap to the right of each button, taken from the settings' scaled size and applied as
		// a margin in pixels.
		int miniGap = SettingsManager.instance.getScaledSize();
		// One LayoutParams object is shared by all seven buttons, so changing its margins later
		// would move every button.
		LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayout.setMargins(0, 0, miniGap, 0);
		// Right gravity packs the row of buttons against the toolbar's right edge.
		setGravity(Gravity.RIGHT);
		
		// Exchange sides
		exchangeButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_exchange_middle);
		exchangeButton.setOnClickListener(exchangeClickListener);
		exchangeButton.setLayoutParams(buttonLayout);
		addView(exchangeButton);
		
		// Horn/Buzzer
		buzzerButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle);
		buzzerButton.setOnClickListener(buzzerClickListener);
		buzzerButton.setLayoutParams(buttonLayout);
		addView(buzzerButton);
		
		// Next Period/Half
		periodNextButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		// The period button is the only one given an edge state, here SlideDirection.Down.
		periodNextButton.setEdgeState(SlideDirection.Down);
		periodNextButton.setOnClickListener(periodNextClickListener);
		periodNextButton.setOnLongClickListener(periodNextLongClickListener);
		periodNextButton.setLayoutParams(buttonLayout);
		addView(periodNextButton);

		// Start timer
		timerStartButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_start_middle);
		timerStartButton.setOnClickListener(timerStartClickListener);
		timerStartButton.setLayoutParams(buttonLayout);
		addView(timerStartButton);

		// Pause timer
		timerPauseButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_pause_middle);
		timerPauseButton.setOnClickListener(timerPauseClickListener);
		timerPauseButton.setLayoutParams(buttonLayout);
		addView(timerPauseButton);

		// Stop timer
		timerStopButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_stop_middle);
		timerStopButton.setOnClickListener(timerStopClickListener);
		timerStopButton.setLayoutParams(buttonLayout);
		addView(timerStopButton);
		
		// Timer menu
		timerMoreButton=new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_more_middle);
		timerMoreButton.setOnClickListener(timerMoreClickListener);
		timerMoreButton.setLayoutParams(buttonLayout);
		addView(timerMoreButton);
	}
	
	/**
	 * Draws text centered in a band and sized to the band's height, with a horizontal line from
	 * each side of the band to the text when the band is wider than the padded text.
	 */
	private void drawButtonLabel(Canvas canvas, float left, float top, float right, float bottom, String text) {
		// The spaces leave a gap between the text and the side lines, because the lines stop at
		// the measured width of the padded text.
		text = " "+text+" "; // Pad with a space on each side
		final float height = (bottom-top);
		final float width = right-left;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Text size equals the band height, so the label grows with the button.
		paint.setTextSize(height); // px
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Baseline offset that centers the font's full top-to-bottom box in the band; e.g. height
		// 40, top -42 and bottom 10 give a 52 px box, (40-52)/2 = -6, so base_x = 40+6-10 = 36.
		float base_x = height-(height-(fm.bottom-fm.top))/2-fm.bottom;
		float textWidth = paint.measureText(text);
		// When the padded text is as wide as the band or wider, the side lines are skipped and the
		// centered text may run past both ends.
		if(width > textWidth) {
			// Both lines run at mid-height, one from each band edge to the nearer edge of the
			// centered text.
			canvas.drawLine(left, top+height/2,
							left+width/2-textWidth/2, top+height/2, paint);
			canvas.drawLine(left+width/2+textWidth/2, top+height/2,
							left+width, top+height/2, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, left+width/2, top+base_x, paint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// In this layout's drawing pass the labels are painted before the child buttons, which are
		// drawn over them.
		super.onDraw(canvas);
		
		// The ticks use the same light gray as the label text and its side lines.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		
		// Each group gets a short vertical tick at both outer edges, running from one eighth to
		// one quarter of the button height (integer division, e.g. 100 px gives 12 to 25). The
		// ticks meet the label's mid-band lines to form a bracket that opens toward the button.
		canvas.drawLine(exchangeButton.getLeft(), exchangeButton.getTop()+exchangeButton.getHeight()/4/2,
						exchangeButton.getLeft(), exchangeButton.getTop()+exchangeButton.getHeight()/4, paint);
		canvas.drawLine(exchangeButton.getRight(), exchangeButton.getTop()+exchangeButton.getHeight()/4/2,
				exchangeButton.getRight(), exchangeButton.getTop()+exchangeButton.getHeight()/4, paint);
		// The label band covers the button's top quarter, from its top edge down to top plus
		// height/4.
		drawButtonLabel(canvas, exchangeButton.getLeft(), exchangeButton.getTop(), exchangeButton.getRight(), exchangeButton.getTop()+exchangeButton.getHeight()/4, getContext().getString(R.string.toolbar_exchange));

		canvas.drawLine(buzzerButton.getLeft(), buzzerButton.getTop()+buzzerButton.getHeight()/4/2,
				buzzerButton.getLeft(), buzzerButton.getTop()+buzzerButton.getHeight()/4, paint);
		canvas.drawLine(buzzerButton.getRight(), buzzerButton.getTop()+buzzerButton.getHeight()/4/2,
				buzzerButton.getRight(), buzzerButton.getTop()+buzzerButton.getHeight()/4, paint);
		drawButtonLabel(canvas, buzzerButton.getLeft(), buzzerButton.getTop(), buzzerButton.getRight(), buzzerButton.getTop()+buzzerButton.getHeight()/4, getContext().getString(R.string.toolbar_buzzer));

		canvas.drawLine(periodNextButton.getLeft(), periodNextButton.getTop()+periodNextButton.getHeight()/4/2,
				periodNextButton.getLeft(), periodNextButton.getTop()+periodNextButton.getHeight()/4, paint);
		canvas.drawLine(periodNextButton.getRight(), periodNextButton.getTop()+periodNextButton.getHeight()/4/2,
				periodNextButton.getRight(), periodNextButton.getTop()+periodNextButton.getHeight()/4, paint);
		drawButtonLabel(canvas, periodNextButton.getLeft(), periodNextButton.getTop(), periodNextButton.getRight(), periodNextButton.getTop()+periodNextButton.getHeight()/4, getContext().getString(R.string.toolbar_period));

		// For the timer group the left tick sits on the start button and the right tick on the
		// more button, and a single label spans from start to more over pause and stop too. This
		// depends on the four timer buttons being added next to each other.
		canvas.drawLine(timerStartButton.getLeft(), timerStartButton.getTop()+timerStartButton.getHeight()/4/2,
				timerStartButton.getLeft(), timerStartButton.getTop()+timerStartButton.getHeight()/4, paint);
		canvas.drawLine(timerMoreButton.getRight(), timerMoreButton.getTop()+timerMoreButton.getHeight()/4/2,
				timerMoreButton.getRight(), timerMoreButton.getTop()+timerMoreButton.getHeight()/4, paint);
		drawButtonLabel(canvas, timerStartButton.getLeft(), timerStartButton.getTop(), timerMoreButton.getRight(), timerStartButton.getTop()+timerStartButton.getHeight()/4, getContext().getString(R.string.toolbar_matchtimer));
	}
}
