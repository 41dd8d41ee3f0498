package com.mivibex.utility.wheel.widget;

import android.content.Context;
import android.widget.NumberPicker;

/** A wheel of numbers that hands each turn, as a zero-based index, to its listener. */
public class WheelView extends NumberPicker {

	public WheelView(Context context) {
		super(context);
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		setOnValueChangedListener(new OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.onChanged(newVal - getMinValue());
			}
		});
	}
}
