/*
 * Records each wheel change in qianZiWen.selectedPage, which PageChooseClickListener later turns
 * into a page number by adding one.
 */
package com.mivibex.qianziwen;

import com.mivibex.utility.wheel.widget.OnWheelChangedListener;

final class WheelPageListener implements OnWheelChangedListener {

	final QianZiWen qianZiWen;
	
	WheelPageListener(QianZiWen qianZiWen)
	{
		this.qianZiWen = qianZiWen;
	}

	@Override
	public final void onChanged(int selected) {
		qianZiWen.selectedPage = selected;
	}

	
}
