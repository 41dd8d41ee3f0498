/*
 * Dialog button handler whose click only dismisses the dialog that raised it.
 */
package com.mivibex.qianziwen;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final QianZiWen qianZiWen;
	
	CancelClickListener(QianZiWen qianZiWen)
	{
		this.qianZiWen = qianZiWen;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
