/*
 * Timer task that keeps playback inside the service's current range and reacts when the position
 * leaves it. It reads shared static state (PlayerService.player, playing and playMode, and
 * QianZiWen.pageNumber) plus service.range, and each branch acts only while a player exists and
 * playing is set. The mode string is matched against the localized mode labels, the same label
 * text SettingActivity writes into playMode.
 */
package com.mivibex.qianziwen;

import java.util.TimerTask;

final class PlaybackTimerTask extends TimerTask {
	final PlayerService service;
	
	PlaybackTimerTask(PlayerService service)
	{
		this.service = service;
	}
	
	// Checks whether the playback has left the current range and
	// acts according to the play mode if so
	@Override
	public final void run() {
		// Single-cycle mode loops one range: when the position leaves it, the player pauses, seeks
		// back to the range start and starts again.
		if (PlayerService.playMode.equals(service.getString(R.string.mode_single_cycle)))
		{
			if (PlayerService.player != null && PlayerService.playing)
			{
				int currentPosition = PlayerService.player.getCurrentPosition();
				// The end is exclusive and positions before the start count as outside too: with
				// range 5000–9000, both 9000 and 4800 trigger the jump.
				if (currentPosition >= service.range.endPosition || currentPosition < service.range.startPosition)
				{
					PlayerService.player.pause();
					PlayerService.player.seekTo(service.range.startPosition);
					PlayerService.player.start();
				}
			}
		}
		else if (PlayerService.playMode.equals(service.getString(R.string.mode_all)))
		{
			if (PlayerService.player != null && PlayerService.playing)
			{
				int currentPosition = PlayerService.player.getCurrentPosition();
				if (currentPosition >= service.range.endPosition || currentPosition < service.range.startPosition)
				{
					// All mode: on page 63 the service stops itself and playback; on any earlier
					// page it advances one page, loads it, saves the page with the range and
					// refreshes the player.
					if (QianZiWen.pageNumber == 63)
					{
						service.stopSelf();
						service.stopPlayback(false);
					}
					else
					{
						QianZiWen.pageNumber++;
						service.loadPage();
						SettingsStore.savePlayback(QianZiWen.pageNumber, service.range);
						service.refreshPlayer();
					}
				}
			}
		}
		else if (PlayerService.playMode.equals(service.getString(R.string.mode_all_cycle)))
		{
			if (PlayerService.player != null && PlayerService.playing)
			{
				int currentPosition = PlayerService.player.getCurrentPosition();
				if (currentPosition >= service.range.endPosition || currentPosition < service.range.startPosition)
				{
					// Pre-increment: page 63 becomes 64, which wraps to page 1 and calls
					// updatePlaying; any other page just advances by one.
					if (++QianZiWen.pageNumber > 63)
					{
						QianZiWen.pageNumber = 1;
						service.updatePlaying();
					}
					service.refreshPlayer();
					service.loadPage();
					SettingsStore.savePlayback(QianZiWen.pageNumber, service.range);
				}
			}
		}
		else
		{
			if (PlayerService.player != null && PlayerService.playing)
			{
				int currentPosition = PlayerService.player.getCurrentPosition();
				if (currentPosition >= service.range.endPosition || currentPosition < service.range.startPosition)
				{
					// Any other mode string plays the current range once and then stops the
					// service.
					service.stopSelf();
					service.stopPlayback(false);
				}
			}
		}
	}
}
