/*
 * Builds a horizontal bar of eight PressButtons, four per side, that score for the left or right
 * side of a MatchScoreboard. A tap adds the matching point value from the rugby settings through
 * addLeftScore or addRightScore, and a long press opens a ScoreButtonPanel for that value anchored
 * at the pressed button. The listener fields are set by their initializers, which run after
 * super(ctx) and before the constructor body, so they already exist when initLeftGroup and
 * initRightGroup attach them. Once layout has placed the buttons, onDraw reads their bounds and
 * draws a labelled strip with tick marks across the bottom quarter of each button.
 */
package com.alvilia.lightscore.scoreboard3;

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
import com.alvilia.lightscore.settings.SettingsManager;

/*
 *  Toolbar with scoring buttons for both sides of the scoreboard.
 */

public class ScoreToolbar extends LinearLayout {
	/**
	 * Kept for the long-press listeners, which pass it to each ScoreButtonPanel they create.
	 */
	Context context = null;
	/**
	 * Receives every score change from the tap listeners and is handed to each long-press panel;
	 * set by the constructor before any button exists.
	 */
	MatchScoreboard scoreboard = null;
	
	/**
	 * Holds the four left buttons and is added to the toolbar first, so it sits at the start edge.
	 */
	private LinearLayout leftGroup = null;
	private LinearLayout rightGroup = null;
	
	/**
	 * The left buttons are added in this order from the left edge; the right group adds the same
	 * four kinds in reverse, so tries sit at both outer edges.
	 */
	private PressButton leftTries = null;
	private PressButton leftPenalties = null;
	private PressButton leftFieldGoals = null;
	private PressButton leftConversions = null;

	private PressButton rightTries = null;
	private PressButton rightPenalties = null;
	private PressButton rightFieldGoals = null;
	private PressButton rightConversions = null;
	
	/**
	 * One listener instance per button; each keeps a reference back to this toolbar and reads the
	 * scoreboard and settings only when an event fires.
	 */
	private OnClickListener leftTriesClick = new LeftTriesClick(this);
	private OnClickListener leftPenaltiesClick = new LeftPenaltiesClick(this);
	private OnClickListener leftFieldGoalsClick = new LeftFieldGoalsClick(this);
	private OnClickListener leftConversionsClick = new LeftConversionsClick(this);
	
	private OnLongClickListener leftTriesLongClick = new LeftTriesLongClick(this);
	private OnLongClickListener leftPenaltiesLongClick = new LeftPenaltiesLongClick(this);
	private OnLongClickListener leftFieldGoalsLongClick = new LeftFieldGoalsLongClick(this);
	private OnLongClickListener leftConversionsLongClick = new LeftConversionsLongClick(this);
	
	private OnClickListener rightTriesClick = new RightTriesClick(this);
	private OnClickListener rightPenaltiesClick = new RightPenaltiesClick(this);
	private OnClickListener rightFieldGoalsClick = new RightFieldGoalsClick(this);
	private OnClickListener rightConversionsClick = new RightConversionsClick(this);
	
	private OnLongClickListener rightTriesLongClick = new RightTriesLongClick(this);
	private OnLongClickListener rightPenaltiesLongClick = new RightPenaltiesLongClick(this);
	private OnLongClickListener rightFieldGoalsLongClick = new RightFieldGoalsLongClick(this);
	private OnLongClickListener rightConversionsLongClick = new RightConversionsLongClick(this);
	
	// **************************************************************************
	// Frequently-used Renderer functions
	// **************************************************************************

	private void drawLabel(Canvas c, float x1, float y1, float x2, float y2, String text){
		// Padding with a space on each side widens the measured text, so the gap cut into the
		// horizontal rule leaves room on both sides of the label.
		text = ' ' + text + ' ';
		
		// Measure text
		float actualHeight = y2 - y1;
		// The text size equals the box height. For a 20-pixel box, the label is set at size 20.
		float actualWidth = x2 - x1;
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(actualHeight);
		textPaint.setColor(SettingsManager.instance.getLightGrayColor());
		Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
		// The font's full extent from top to bottom, which can be larger than the box when the
		// font has tall ascenders or deep descenders.
		float textHeight = textMetrics.bottom - textMetrics.top;
		// Baseline offset from y1 that centres the font extent in the box. For example, with
		// height 20, top -16 and bottom 4, textHeight is 20 and fontY is 20 - 0 - 4 = 16, so the
		// descent ends exactly at y2.
		float fontY = actualHeight - ((actualHeight - textHeight) / 2.0f) - textMetrics.bottom;
		float textWidth = textPaint.measureText(text);
		
		// Draw grid line if far enough away
		if(actualWidth > textWidth){
			c.drawLine(x1, y1+(actualHeight/2.0f), x1+(actualWidth/2.0f)-(textWidth/2.0f), y1+(actualHeight/2.0f), textPaint);
			c.drawLine(x1+(actualWidth/2.0f)+(textWidth/2.0f), y1+(actualHeight/2.0f), x1+actualWidth, y1+(actualHeight/2.0f), textPaint);
		}
		
		// Draw label text
		textPaint.setTextAlign(Paint.Align.CENTER);
		c.drawText(text, x1+(actualWidth/2.0f), y1+fontY, textPaint);
	}
	
	// **************************************************************************
	// Initialization
	// **************************************************************************
	
	//Constructor
	public ScoreToolbar(Context ctx, MatchScoreboard scoreboard){
		super(ctx);
		context = ctx;
		this.scoreboard = scoreboard;

		// A LinearLayout does not call onDraw by default; without this line the labels and tick
		// marks would never appear.
		setWillNotDraw(false);
		setOrientation(LinearLayout.HORIZONTAL);
		
		// Each group must be built before its layout params are set, because initLeftGroup and
		// initRightGroup create the container objects.
		initLeftGroup();
		// The left group is as wide as its buttons and as tall as the toolbar.
		leftGroup.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(leftGroup);
		
		initRightGroup();
		// MATCH_PARENT width lets the right group take whatever width the left group leaves. Its
		// RIGHT gravity then packs the buttons against the far edge.
		rightGroup.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(rightGroup);
	}
	
	//Left Group initialization
	protected void initLeftGroup(){
		//Container layout
		leftGroup = new LinearLayout(getContext());
		leftGroup.setOrientation(LinearLayout.HORIZONTAL);
		leftGroup.setGravity(Gravity.LEFT);
		// The scaled size from settings becomes the gap before each left button.
		int spacing = SettingsManager.instance.getScaledSize();
		// One LayoutParams object is shared by all four left buttons, so changing it changes the
		// margins of every one.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margin on the left only, so the first button is also inset from the toolbar's start
		// edge.
		buttonParams.setMargins(spacing, 0, 0, 0);

		//Try+ button
		leftTries = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		// Each button is built the same way: glow anchored at the top, the same drawable and the
		// Up edge state. Only the listeners differ between them.
		leftTries.setEdgeState(SlideDirection.Up);
		leftTries.setOnClickListener(leftTriesClick);
		leftTries.setOnLongClickListener(leftTriesLongClick);
		leftTries.setLayoutParams(buttonParams);
		leftGroup.addView(leftTries);
		
		//Penalty button
		leftPenalties = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		leftPenalties.setEdgeState(SlideDirection.Up);
		leftPenalties.setOnClickListener(leftPenaltiesClick);
		leftPenalties.setOnLongClickListener(leftPenaltiesLongClick);
		leftPenalties.setLayoutParams(buttonParams);
		leftGroup.addView(leftPenalties);
		
		//Field Goal button
		leftFieldGoals = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		leftFieldGoals.setEdgeState(SlideDirection.Up);
		leftFieldGoals.setOnClickListener(leftFieldGoalsClick);
		leftFieldGoals.setOnLongClickListener(leftFieldGoalsLongClick);
		leftFieldGoals.setLayoutParams(buttonParams);
		leftGroup.addView(leftFieldGoals);
		
		//Conversion button
		leftConversions = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		leftConversions.setEdgeState(SlideDirection.Up);
		leftConversions.setOnClickListener(leftConversionsClick);
		leftConversions.setOnLongClickListener(leftConversionsLongClick);
		leftConversions.setLayoutParams(buttonParams);
		leftGroup.addView(leftConversions);
	}
	
	//Right Group initialization
	protected void initRightGroup(){
		//Container layout
		rightGroup = new LinearLayout(getContext());
		rightGroup.setOrientation(LinearLayout.HORIZONTAL);
		rightGroup.setGravity(Gravity.RIGHT);
		// Same spacing as the left group, applied as a right margin to mirror it.
		int spacing = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margin on the right only, so the last button (tries) is inset from the far edge by the
		// same spacing.
		buttonParams.setMargins(0, 0, spacing, 0);
		
		//Conversion button
		rightConversions = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		rightConversions.setEdgeState(SlideDirection.Up);
		rightConversions.setOnClickListener(rightConversionsClick);
		rightConversions.setOnLongClickListener(rightConversionsLongClick);
		rightConversions.setLayoutParams(buttonParams);
		rightGroup.addView(rightConversions);

		//Field Goal button
		rightFieldGoals = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		rightFieldGoals.setEdgeState(SlideDirection.Up);
		rightFieldGoals.setOnClickListener(rightFieldGoalsClick);
		rightFieldGoals.setOnLongClickListener(rightFieldGoalsLongClick);
		rightFieldGoals.setLayoutParams(buttonParams);
		rightGroup.addView(rightFieldGoals);
		
		//Penalty button
		rightPenalties = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		rightPenalties.setEdgeState(SlideDirection.Up);
		rightPenalties.setOnClickListener(rightPenaltiesClick);
		rightPenalties.setOnLongClickListener(rightPenaltiesLongClick);
		rightPenalties.setLayoutParams(buttonParams);
		rightGroup.addView(rightPenalties);
		
		//Try+ button
		rightTries = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		rightTries.setEdgeState(SlideDirection.Up);
		rightTries.setOnClickListener(rightTriesClick);
		rightTries.setOnLongClickListener(rightTriesLongClick);
		rightTries.setLayoutParams(buttonParams);
		rightGroup.addView(rightTries);
	}
	
	// **************************************************************************
	// Drawing
	// **************************************************************************
	
	@Override
	protected void onDraw(Canvas canvas){
		// Draws the layout's own background first; the labels are painted over it. Children are
		// drawn after onDraw, so the buttons paint over these marks where they overlap.
		super.onDraw(canvas);
		
		//Vertical Grid Lines
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		// Each left tick runs from a quarter of the button height above its bottom down to an
		// eighth, using integer division. For example, height 80 gives a tick from bottom-20 to
		// bottom-10. The following drawLabel uses the bottom-20 to bottom box, whose mid-height
		// rule also lies at bottom-10, so the tick ends on the rule.
		canvas.drawLine(leftTries.getLeft(), leftTries.getBottom()-(leftTries.getHeight()/4), leftTries.getLeft(), leftTries.getBottom()-(leftTries.getHeight()/4/2), paint);
		canvas.drawLine(leftTries.getRight(), leftTries.getBottom()-(leftTries.getHeight()/4), leftTries.getRight(), leftTries.getBottom()-(leftTries.getHeight()/4/2), paint);
		// The label box spans the button's own width and the bottom quarter of its height, so the
		// text size follows the button height.
		drawLabel(canvas, leftTries.getLeft(), leftTries.getBottom()-(leftTries.getHeight()/4), leftTries.getRight(), leftTries.getBottom(), getContext().getString(R.string.toolbar_tries));
		canvas.drawLine(leftPenalties.getLeft(), leftPenalties.getBottom()-(leftPenalties.getHeight()/4), leftPenalties.getLeft(), leftPenalties.getBottom()-(leftPenalties.getHeight()/4/2), paint);
		canvas.drawLine(leftPenalties.getRight(), leftPenalties.getBottom()-(leftPenalties.getHeight()/4), leftPenalties.getRight(), leftPenalties.getBottom()-(leftPenalties.getHeight()/4/2), paint);
		drawLabel(canvas, leftPenalties.getLeft(), leftPenalties.getBottom()-(leftPenalties.getHeight()/4), leftPenalties.getRight(), leftPenalties.getBottom(), getContext().getString(R.string.toolbar_penalties));
		canvas.drawLine(leftFieldGoals.getLeft(), leftFieldGoals.getBottom()-(leftFieldGoals.getHeight()/4), leftFieldGoals.getLeft(), leftFieldGoals.getBottom()-(leftFieldGoals.getHeight()/4/2), paint);
		canvas.drawLine(leftFieldGoals.getRight(), leftFieldGoals.getBottom()-(leftFieldGoals.getHeight()/4), leftFieldGoals.getRight(), leftFieldGoals.getBottom()-(leftFieldGoals.getHeight()/4/2), paint);
		drawLabel(canvas, leftFieldGoals.getLeft(), leftFieldGoals.getBottom()-(leftFieldGoals.getHeight()/4), leftFieldGoals.getRight(), leftFieldGoals.getBottom(), getContext().getString(R.string.toolbar_fieldgoals));
		canvas.drawLine(leftConversions.getLeft(), leftConversions.getBottom()-(leftConversions.getHeight()/4), leftConversions.getLeft(), leftConversions.getBottom()-(leftConversions.getHeight()/4/2), paint);
		canvas.drawLine(leftConversions.getRight(), leftConversions.getBottom()-(leftConversions.getHeight()/4), leftConversions.getRight(), leftConversions.getBottom()-(leftConversions.getHeight()/4/2), paint);
		drawLabel(canvas, leftConversions.getLeft(), leftConversions.getBottom()-(leftConversions.getHeight()/4), leftConversions.getRight(), leftConversions.getBottom(), getContext().getString(R.string.toolbar_conversions));
		// Right-group button bounds are measured within that group. Offset is the group's width
		// minus the left edge of its innermost button (conversions), and it is added to every
		// right-side x coordinate below.
		float offset = rightGroup.getWidth() - rightConversions.getLeft();
		// The right side repeats the left pattern (two ticks, then a label) for each button in
		// on-screen order, using the shifted x values and the buttons' own y values.
		canvas.drawLine(offset+rightConversions.getLeft(), rightConversions.getBottom()-(rightConversions.getHeight()/4), offset+rightConversions.getLeft(), rightConversions.getBottom()-(rightConversions.getHeight()/4/2), paint);
		canvas.drawLine(offset+rightConversions.getRight(), rightConversions.getBottom()-(rightConversions.getHeight()/4), offset+rightConversions.getRight(), rightConversions.getBottom()-(rightConversions.getHeight()/4/2), paint);
		drawLabel(canvas, offset+rightConversions.getLeft(), rightConversions.getBottom()-(rightConversions.getHeight()/4), offset+rightConversions.getRight(), rightConversions.getBottom(), getContext().getString(R.string.toolbar_conversions));
		canvas.drawLine(offset+rightFieldGoals.getLeft(), rightFieldGoals.getBottom()-(rightFieldGoals.getHeight()/4), offset+rightFieldGoals.getLeft(), rightFieldGoals.getBottom()-(rightFieldGoals.getHeight()/4/2), paint);
		canvas.drawLine(offset+rightFieldGoals.getRight(), rightFieldGoals.getBottom()-(rightFieldGoals.getHeight()/4), offset+rightFieldGoals.getRight(), rightFieldGoals.getBottom()-(rightFieldGoals.getHeight()/4/2), paint);
		drawLabel(canvas, offset+rightFieldGoals.getLeft(), rightFieldGoals.getBottom()-(rightFieldGoals.getHeight()/4), offset+rightFieldGoals.getRight(), rightFieldGoals.getBottom(), getContext().getString(R.string.toolbar_fieldgoals));
		canvas.drawLine(offset+rightPenalties.getLeft(), rightPenalties.getBottom()-(rightPenalties.getHeight()/4), offset+rightPenalties.getLeft(), rightPenalties.getBottom()-(rightPenalties.getHeight()/4/2), paint);
		canvas.drawLine(offset+rightPenalties.getRight(), rightPenalties.getBottom()-(rightPenalties.getHeight()/4), offset+rightPenalties.getRight(), rightPenalties.getBottom()-(rightPenalties.getHeight()/4/2), paint);
		drawLabel(canvas, offset+rightPenalties.getLeft(), rightPenalties.getBottom()-(rightPenalties.getHeight()/4), offset+rightPenalties.getRight(), rightPenalties.getBottom(), getContext().getString(R.string.toolbar_penalties));
		canvas.drawLine(offset+rightTries.getLeft(), rightTries.getBottom()-(rightTries.getHeight()/4), offset+rightTries.getLeft(), rightTries.getBottom()-(rightTries.getHeight()/4/2), paint);
		canvas.drawLine(offset+rightTries.getRight(), rightTries.getBottom()-(rightTries.getHeight()/4), offset+rightTries.getRight(), rightTries.getBottom()-(rightTries.getHeight()/4/2), paint);
		// Tries is the outermost right button, so its label is drawn last.
		drawLabel(canvas, offset+rightTries.getLeft(), rightTries.getBottom()-(rightTries.getHeight()/4), offset+rightTries.getRight(), rightTries.getBottom(), getContext().getString(R.string.toolbar_tries));
	}
	
	// **************************************************************************
	// Left Group Events
	// **************************************************************************
	
	// +Tries Click & Longclick
	private class LeftTriesClick implements OnClickListener {
		/**
		 * Each listener stores the toolbar passed in at field initialisation and reaches the
		 * scoreboard and context through it.
		 */
		final ScoreToolbar toolbar;
		
		LeftTriesClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds one try's worth of points to the left score.
		 */
		@Override
		public void onClick(View v) {
			// The value is read from settings on every tap, so a changed points value takes effect
			// without rebuilding the toolbar.
			toolbar.scoreboard.addLeftScore(SettingsManager.instance.getRugbySettings().getTries());
		}
	}
	/**
	 * A long press on the left tries button shows the value panel instead of scoring directly.
	 */
	private class LeftTriesLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		LeftTriesLongClick(ScoreToolbar origin){
			toolbar = origin;
		}

		@Override
		public boolean onLongClick(View v) {
			// true selects the left side for the panel, matching addLeftScore on tap. showAt(v)
			// anchors the panel to the pressed button.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, true, SettingsManager.instance.getRugbySettings().getTries()).showAt(v);
			// Returning true consumes the long press, so Android does not also fire the tap
			// listener and add points.
			return true;
		}
	}
		
	// +Penalty Click & Longclick
	private class LeftPenaltiesClick implements OnClickListener {
		final ScoreToolbar toolbar;
		
		LeftPenaltiesClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the penalty value to the left score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addLeftScore(SettingsManager.instance.getRugbySettings().getPenalties());
		}
	}
	private class LeftPenaltiesLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		LeftPenaltiesLongClick(ScoreToolbar origin){
			toolbar = origin;
		}
		
		@Override
		public boolean onLongClick(View v) {
			// The panel gets the same scoreboard and side flag as the other left panels, with the
			// penalty value.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, true, SettingsManager.instance.getRugbySettings().getPenalties()).showAt(v);
			return true;
		}
	}
		
	// +Field Goal Click & Longclick
	private class LeftFieldGoalsClick implements OnClickListener {
		final ScoreToolbar toolbar;
		
		LeftFieldGoalsClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the field goal value to the left score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addLeftScore(SettingsManager.instance.getRugbySettings().getFieldGoals());
		}
	}
	private class LeftFieldGoalsLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		LeftFieldGoalsLongClick(ScoreToolbar origin){
			toolbar = origin;
		}
		
		@Override
		public boolean onLongClick(View v) {
			// The panel opens for the left side with the field goal value read at press time.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, true, SettingsManager.instance.getRugbySettings().getFieldGoals()).showAt(v);
			return true;
		}
	}
		
	// +Conversion Click & Longclick
	private class LeftConversionsClick implements OnClickListener {
		final ScoreToolbar toolbar;
		
		LeftConversionsClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the conversion value to the left score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addLeftScore(SettingsManager.instance.getRugbySettings().getConversions());
		}
	}
	private class LeftConversionsLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		LeftConversionsLongClick(ScoreToolbar origin){
			toolbar = origin;
		}
		
		@Override
		public boolean onLongClick(View v) {
			// The panel opens for the left side with the conversion value and consumes the long
			// press.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, true, SettingsManager.instance.getRugbySettings().getConversions()).showAt(v);
			return true;
		}
	}

	// **************************************************************************
	// Right Group Events
	// **************************************************************************

	// +Tries Click & Longclick
	private class RightTriesClick implements OnClickListener {
		/**
		 * The right-side listeners mirror the left ones but call addRightScore and pass false as
		 * the panel's side flag.
		 */
		final ScoreToolbar toolbar;
		
		RightTriesClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the try value to the right score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addRightScore(SettingsManager.instance.getRugbySettings().getTries());
		}
	}
	private class RightTriesLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		RightTriesLongClick(ScoreToolbar origin){
			toolbar = origin;
		}

		@Override
		public boolean onLongClick(View v) {
			// false selects the right side for the panel, matching addRightScore on tap.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, false, SettingsManager.instance.getRugbySettings().getTries()).showAt(v);
			return true;
		}
	}
	
	// +Penalty Click & Longclick
	private class RightPenaltiesClick implements OnClickListener {
		final ScoreToolbar toolbar;
		
		RightPenaltiesClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the penalty value to the right score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addRightScore(SettingsManager.instance.getRugbySettings().getPenalties());
		}
	}
	private class RightPenaltiesLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		RightPenaltiesLongClick(ScoreToolbar origin){
			toolbar = origin;
		}
		
		@Override
		public boolean onLongClick(View v) {
			// The panel opens for the right side with the penalty value, anchored at the pressed
			// button.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, false, SettingsManager.instance.getRugbySettings().getPenalties()).showAt(v);
			return true;
		}
	}

	// +Field Goal Click & Longclick
	private class RightFieldGoalsClick implements OnClickListener {
		final ScoreToolbar toolbar;
		
		RightFieldGoalsClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the field goal value to the right score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addRightScore(SettingsManager.instance.getRugbySettings().getFieldGoals());
		}
	}
	private class RightFieldGoalsLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		RightFieldGoalsLongClick(ScoreToolbar origin){
			toolbar = origin;
		}
		
		@Override
		public boolean onLongClick(View v) {
			// The panel opens for the right side with the field goal value read at press time.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, false, SettingsManager.instance.getRugbySettings().getFieldGoals()).showAt(v);
			return true;
		}
	}

	// +Conversion Click & Longclick
	private class RightConversionsClick implements OnClickListener {
		final ScoreToolbar toolbar;
		
		RightConversionsClick(ScoreToolbar origin){
			toolbar = origin;
		}

		/**
		 * A tap adds the conversion value to the right score.
		 */
		@Override
		public void onClick(View v) {
			toolbar.scoreboard.addRightScore(SettingsManager.instance.getRugbySettings().getConversions());
		}
	}
	private class RightConversionsLongClick implements OnLongClickListener {
		final ScoreToolbar toolbar;

		RightConversionsLongClick(ScoreToolbar origin){
			toolbar = origin;
		}
		
		@Override
		public boolean onLongClick(View v) {
			// The panel opens for the right side with the conversion value. Returning true on the
			// next line keeps the tap listener from also firing.
			new ScoreButtonPanel(toolbar.context, toolbar.scoreboard, false, SettingsManager.instance.getRugbySettings().getConversions()).showAt(v);
			return true;
		}
	}
}
