/*
 * Builds a right-aligned horizontal row of six PressButtons: buzzer, next period and four
 * match-timer buttons. Each button has a small listener that calls the shared ScoreboardPresenter,
 * and the listeners reach back into this view through the package-private controller, context and
 * timerMenu fields. onDraw then paints captions over the top quarter of the buttons: one over the
 * buzzer, one over the period button and one spanning the four timer buttons. Each caption has
 * short edge ticks and a line broken around the centred text.
 */
package com.alvilia.lightscore.scoreboard2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.TimeEntryPopup;
import com.alvilia.lightscore.settings.SettingsManager;

public class Toolbar extends LinearLayout 
{

	/**
	 * The presenter that every button listener calls; it is set once in the constructor.
	 */
	ScoreboardPresenter controller = null;
	Context context = null;
	
	private PressButton buzzerButton = null;
	private PressButton periodNextButton = null;
	private PressButton matchTimerStartButton = null;
	private PressButton matchTimerPauseButton = null;
	private PressButton matchTimerStopButton = null;
	private PressButton matchTimerMoreButton = null;
	
	/**
	 * The popup last opened by MatchTimerMoreListener, kept so the next open can dismiss it; it is
	 * null until then.
	 */
	TimeEntryPopup timerMenu;
	
	/**
	 * These listeners are created during field initialisation, before the constructor body sets
	 * controller. They read toolbar.controller only when clicked, so they still see the presenter.
	 */
	private OnClickListener buzzerClickListener = new BuzzerClickListener( this );
	private OnClickListener periodNextClickListener = new PeriodNextClickListener( this );
	private OnLongClickListener periodNextLongClickListener = new PeriodNextLongClickListener( this );
	private OnClickListener matchTimerStartClickListener = new MatchTimerStartListener( this );
	private OnClickListener matchTimerPauseClickListener = new MatchTimerPauseListener( this );
	private OnClickListener matchTimerStopClickListener = new MatchTimerStopListener( this );
	private OnClickListener matchTimerMoreClickListener = new MatchTimerMoreListener( this );
    
	public Toolbar( Context context, ScoreboardPresenter controller )
	{
        super( context );

        this.controller = controller;
        this.context = context;
        
        // A LinearLayout, like any ViewGroup, skips onDraw by default; without this line the
        // captions would never be painted.
        setWillNotDraw( false );
        setOrientation( LinearLayout.HORIZONTAL );
        
        // One LayoutParams object is shared by all six buttons. It wraps content and gives each
        // button a right margin of the scaled size.
        int marginBottom = SettingsManager.instance.getScaledSize();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        layoutParams.setMargins( 0, 0, marginBottom, 0 );
        
        // Packs the row of buttons against the right edge.
        setGravity( Gravity.RIGHT );

        buzzerButton = new PressButton( getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle );
        buzzerButton.setOnClickListener( buzzerClickListener );
		buzzerButton.setLayoutParams( layoutParams );        
        addView( buzzerButton );
        
        periodNextButton = new PressButton( getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle );
        periodNextButton.setEdgeState( SlideDirection.Down );
        periodNextButton.setOnClickListener( periodNextClickListener );
        // The period button has both a tap action (next period) and a long-press action (period
        // popup).
        periodNextButton.setOnLongClickListener( periodNextLongClickListener );
		periodNextButton.setLayoutParams(  layoutParams );        
        addView( periodNextButton );
        
        matchTimerStartButton = new PressButton( getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_start_middle );
        matchTimerStartButton.setOnClickListener( matchTimerStartClickListener );
		matchTimerStartButton.setLayoutParams( layoutParams );        
        addView( matchTimerStartButton );            
        
        matchTimerPauseButton = new PressButton( getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_pause_middle );
        matchTimerPauseButton.setOnClickListener( matchTimerPauseClickListener );
		matchTimerPauseButton.setLayoutParams( layoutParams );
        addView( matchTimerPauseButton );

        matchTimerStopButton = new PressButton( getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_stop_middle );
        matchTimerStopButton.setOnClickListener( matchTimerStopClickListener );
		matchTimerStopButton.setLayoutParams( layoutParams );
        addView( matchTimerStopButton );
        
        matchTimerMoreButton = new PressButton( getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_more_middle );
        matchTimerMoreButton.setOnClickListener( matchTimerMoreClickListener );
		matchTimerMoreButton.setLayoutParams( layoutParams );
        addView( matchTimerMoreButton );        
	}
	
	/**
	 * Draws label centred in the band from left to right and top to bottom, with a text size equal
	 * to the band height. When the band is wider than the text, it also draws a horizontal line at
	 * mid-height on each side. Example: a 200 px band with 60 px of text gets lines from 0 to 70
	 * and from 130 to 200.
	 */
	private void drawLabel( Canvas canvas, float left, float top, float right, float bottom, String label )
	{
		// The added spaces widen the gap between the text and the side lines.
		label = " " + label + " ";
		
		float lefPos = left;
		float rightPos = right;
		
		float height = bottom - top;
		float width = rightPos - lefPos;
		
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint.setTextSize( height );
		paint.setColor( SettingsManager.instance.getLightGrayColor() );
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Centres the font's full top-to-bottom extent vertically in the band. Example: height 40
		// with metrics.top -24 and metrics.bottom 6 gives an offset of 5 and a baseline of 40 - 5
		// - 6 = 29, so the glyph box spans 5 to 35.
		float textTopOffset = ( height - ( metrics.bottom - metrics.top ) ) / 2;
		float textBottomOffset = metrics.bottom;
		float baseline = height - textTopOffset - textBottomOffset;
		float fillerSize = paint.measureText( label );
		
		// When the text is as wide as the band or wider, only the text is drawn, and it may extend
		// past the band edges.
		if( width > fillerSize )
		{
			canvas.drawLine( lefPos, top + height / 2, lefPos + width / 2 - fillerSize / 2, top + height / 2, paint );
			canvas.drawLine( lefPos + width / 2 + fillerSize / 2, top + height / 2, lefPos + width, top + height / 2, paint );
		}
		
		// With CENTER alignment, the x passed to drawText is the text's midpoint.
		paint.setTextAlign( Paint.Align.CENTER );
		canvas.drawText( label, lefPos + width / 2, top + baseline, paint );
		
	}
	
	/**
	 * Works from the buttons' laid-out positions, so each caption follows wherever layout placed
	 * its button. Each band is the top quarter of a button's height.
	 */
	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );

        Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        
        paint.setColor( SettingsManager.instance.getLightGrayColor() );
        // The ticks at a band's outer edges run from one eighth to one quarter of the button
        // height, meeting the side lines at the caption's mid-line. Example: a 160 px button gets
        // ticks from 20 to 40 px below its top.
        canvas.drawLine( buzzerButton.getLeft(), buzzerButton.getTop() + ( buzzerButton.getHeight() / 4 ) / 2,
        		buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint );
        canvas.drawLine( buzzerButton.getRight(), buzzerButton.getTop() + ( buzzerButton.getHeight() / 4 ) / 2,
        		buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint );
        drawLabel( canvas, buzzerButton.getLeft(), buzzerButton.getTop(), 
        		buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, getContext().getString( R.string.toolbar_buzzer ) );
        
        canvas.drawLine( periodNextButton.getLeft(), periodNextButton.getTop() + ( periodNextButton.getHeight() / 4 ) / 2,
        		periodNextButton.getLeft(), periodNextButton.getTop() + periodNextButton.getHeight() / 4, paint );
        canvas.drawLine( periodNextButton.getRight(), periodNextButton.getTop() + ( periodNextButton.getHeight() / 4 ) / 2,
        		periodNextButton.getRight(), periodNextButton.getTop() + periodNextButton.getHeight() / 4, paint );
        drawLabel( canvas, periodNextButton.getLeft(), periodNextButton.getTop(), 
        		periodNextButton.getRight(), periodNextButton.getTop() + periodNextButton.getHeight() / 4, getContext().getString( R.string.toolbar_period ) );
        
        // The match-timer caption takes its left tick from the start button and its right tick
        // from the more button, so one bracket covers all four timer buttons.
        canvas.drawLine( matchTimerStartButton.getLeft(), matchTimerStartButton.getTop() + ( matchTimerStartButton.getHeight() / 4 ) / 2,
        		matchTimerStartButton.getLeft(), matchTimerStartButton.getTop() + matchTimerStartButton.getHeight() / 4, paint );
        canvas.drawLine( matchTimerMoreButton.getRight(), matchTimerMoreButton.getTop() + ( matchTimerMoreButton.getHeight() / 4 ) / 2,
        		matchTimerMoreButton.getRight(), matchTimerMoreButton.getTop() + matchTimerMoreButton.getHeight() / 4, paint );
        // Its band runs from the start button's left edge to the more button's right edge, using
        // the start button's top and height.
        drawLabel( canvas, matchTimerStartButton.getLeft(), matchTimerStartButton.getTop(), 
        		matchTimerMoreButton.getRight(), matchTimerStartButton.getTop() + matchTimerStartButton.getHeight() / 4, getContext().getString( R.string.toolbar_matchtimer ) );
	}
}
