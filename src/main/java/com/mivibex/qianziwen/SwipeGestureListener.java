/*
 * Turns horizontal flings on the QianZiWen screen into page turns, judging only the start and end
 * X and ignoring velocity.
 */
package com.mivibex.qianziwen;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final QianZiWen qianZiWen;
	
	SwipeGestureListener(QianZiWen qianZiWen)
	{
		this.qianZiWen = qianZiWen;
	}

	static final int SWIPE_MIN_DISTANCE = 120;

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A leftward move over 120 px shows the next image (300 to 150 gives 150 > 120); a
		// rightward move over 120 px shows the previous one.
		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE)
		{
			qianZiWen.ShowNextImage(null);
		}
		else if (e1.getX() - e2.getX() < -SWIPE_MIN_DISTANCE)
		{
			qianZiWen.ShowPreviosImage(null);
		}
		else
		{
			// Shorter or mostly vertical flings return false so they stay unconsumed.
			return false;
		}
		return true;
	}
}
