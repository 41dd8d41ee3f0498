/*
 * Applies the page chosen in a dialog by adding one to the QianZiWen screen's selectedPage and
 * redrawing.
 */
package com.mivibex.qianziwen;

import android.content.DialogInterface;

final class PageChooseClickListener implements DialogInterface.OnClickListener
{
	final QianZiWen qianZiWen;
	
	PageChooseClickListener(QianZiWen qianZiWen)
	{
		this.qianZiWen = qianZiWen;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Refreshes only on a real change: selectedPage 4 gives page 5, and if page 5 is already
		// shown nothing happens.
		if (QianZiWen.pageNumber != qianZiWen.selectedPage + 1)
		{
			QianZiWen.pageNumber = qianZiWen.selectedPage + 1;
			qianZiWen.refresh();
		}
	}
}
