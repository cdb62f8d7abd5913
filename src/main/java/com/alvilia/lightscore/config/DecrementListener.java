/*
 * Click handler that lowers the picker's value by one; CounterPicker.setValue wraps a result below
 * zero to the range maximum.
 */
package com.alvilia.lightscore.config;

import android.view.View;

// Decrement button touch listener
class DecrementListener implements View.OnClickListener {
	final CounterPicker picker;

    DecrementListener(CounterPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.setValue(picker.getValue() - 1);
    }
}
