/*
 * Click handler that raises the picker's value by one; CounterPicker.setValue wraps a result above
 * 99 or 59 back to zero.
 */
package com.alvilia.lightscore.config;

import android.view.View;

// Increment button touch listener
class IncrementListener implements View.OnClickListener {
	final CounterPicker picker;

    IncrementListener(CounterPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.setValue(picker.getValue() + 1);
    }
}
