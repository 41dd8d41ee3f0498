/*
 * Broadcast receiver that routes two actions to the QianZiWen screen it holds: update_page calls
 * updatePage, and update_play_state calls updatePlayState. Both compare ignoring case, and other
 * actions do nothing.
 */
package com.mivibex.qianziwen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class QianZiWenUpdateReceiver extends BroadcastReceiver {

	final QianZiWen qianZiWen;

	QianZiWenUpdateReceiver(QianZiWen qianZiWen) {
		this.qianZiWen = qianZiWen;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Updates page and title.
		if (action.equalsIgnoreCase("com.mivibex.qianziwen.update_page")) {
			qianZiWen.updatePage();
		}

		// Updates the play/pause state.
		else if (action.equalsIgnoreCase("com.mivibex.qianziwen.update_play_state")) {
			qianZiWen.updatePlayState();

		}
	}
}
