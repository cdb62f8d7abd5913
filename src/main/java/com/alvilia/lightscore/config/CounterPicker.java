package com.alvilia.lightscore.config;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.alvilia.lightscore.RepeatTouchListener;

// Form containing numeric up-down control
public class CounterPicker extends LinearLayout {

	/** Current value */
	private int value;
	
	/** True to select wide range of numbers being selected (0-99), false to use narrow range (0-59) */
    private boolean wideRange;
	
	/** Increment button */
	private Button plusButton;
	
	/** Value display */
	private EditText valueField;

	/** Decrement button */
	private Button minusButton;
	
	/** Touch listener used to handle touches of increment button */
	private RepeatTouchListener plusListener = new RepeatTouchListener(400, 100, new IncrementListener(this));
	
	/** Touch listener used to handle touches of decrement button */
	private RepeatTouchListener minusListener = new RepeatTouchListener(400, 100, new DecrementListener(this));
	
	/**
	 * Constructor for CounterPicker
	 *
	 * @param context the context
	 * @param wideRange the wide range
	 */
	public CounterPicker(Context context, boolean wideRange)
	{
		super(context);
		
		// Set range to be used for time picker
        this.wideRange = wideRange;
        
	    // LinearLayout skips onDraw by default; this turns drawing back on.
	    setWillNotDraw(false);
	        
        setOrientation(LinearLayout.VERTICAL);
        
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // Increment button
        plusButton = new Button(context);
        // Text sizes are in raw pixels, so they do not scale with screen density or font settings.
        float size = 35;
        plusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        plusButton.setText("+");
        plusButton.setOnTouchListener(plusListener);
        addView(plusButton);
        
        // Value display
        valueField = new EditText(context);
        valueField.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Not focusable, so the value changes only through the buttons or setValue.
        valueField.setFocusable(false);
        addView(valueField);
        
        // Decrement button
        minusButton = new Button(context);
        minusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        minusButton.setText("-");
        minusButton.setOnTouchListener(minusListener);
        addView(minusButton);
	}
	
	/**
 * Gets the value.
 *
 * @return current value
 */
public int getValue()
	{
		return value;
	}
	
	/**
 * Change the current value.
 *
 * @param value new value
 */
public void setValue(int value)
	{
		// Keep value in range; wrap value if necessary
		if (wideRange) {
			// Out-of-range values jump to the other end rather than wrapping arithmetically. In
			// narrow range, -1 and -5 both become 59, and 60 and 200 both become 0.
			if (value < 0)
				value = 99;
			if (value > 99)
				value = 0;
		} else {
			if (value < 0)
				value = 59;
			if (value > 59)
				value = 0;
		}
		
		this.value = value;
		
		// Single digits are padded to two characters, so 7 shows as "07".
		if (value <= 9) {
			this.valueField.setText("0" + value);
		} else {
			this.valueField.setText(Integer.toString(value));
		}
	}
}
