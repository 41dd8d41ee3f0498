package com.mivibex.utility.wheel.widget;

public interface OnWheelChangedListener {

	/** selected is the zero-based index of the wheel's new item */
	void onChanged(int selected);
}
