/*
 * Broadcast receiver bound to a PlayerService. When the intent action matches
 * com.mivibex.QianZiWen.update_playing, ignoring case, it calls updatePlaying on that service; it
 * ignores any other action.
 */
package com.mivibex.qianziwen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlayingUpdateReceiver extends BroadcastReceiver {

	final PlayerService service;

	PlayingUpdateReceiver(PlayerService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action
				.equalsIgnoreCase("com.mivibex.QianZiWen.update_playing"))
		{
			service.updatePlaying();
		}
	}
}
