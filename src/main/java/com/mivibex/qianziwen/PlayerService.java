/*
 * Plays the current page's stretch of the bundled recording as a started, unbound service.
 * onCreate loads the mode, creates the player, starts a 100 ms timer task and listens for page
 * changes and calls. onStartCommand seeks to the page start and plays. onDestroy undoes all of it.
 * Each play-state change is broadcast so the main screen can redraw its button.
 */
package com.mivibex.qianziwen;

import java.util.Timer;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Reads the current page aloud; PlaybackTimerTask keeps the play mode. */
public class PlayerService extends Service {

	/**
	 * Static because onBind returns null: the main screen reads playing to choose between start
	 * and stop, and a null player after release makes updatePlaying skip seeking.
	 */
	static MediaPlayer player;
	static boolean playing;
	static String playMode;
	PlaybackRange range = new PlaybackRange();
	Timer timer = new Timer();
	PlayingUpdateReceiver playingUpdateReceiver = new PlayingUpdateReceiver(this);
	CallStateListener callStateListener = new CallStateListener(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getValue reads through the singleton, so it must exist before the next line; a mode
		// never saved falls back to single.
		SettingsStore.getInstance(this.getApplicationContext());
		playMode = SettingsStore.getValue(getString(R.string.pref_key_mode_list));
		if (playMode == null) {
			playMode = getString(R.string.mode_single);
		}
		player = MediaPlayer.create(this, R.raw.qianziwen);
		timer.schedule(new PlaybackTimerTask(this), 0, 100);
		registerReceiver(playingUpdateReceiver, new IntentFilter("com.mivibex.QianZiWen.update_playing"));
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		playing = true;
		updatePlaying();
		sendBroadcast(new Intent("com.mivibex.qianziwen.update_play_state"));
		// START_NOT_STICKY means a killed service is not recreated, so playback never resumes on
		// its own.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// The timer is cancelled first so no tick can run against the player released below.
		timer.cancel();
		unregisterReceiver(playingUpdateReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		stopPlayback(true);
		super.onDestroy();
	}

	void loadPage() {
		int[] offsets = getResources().getIntArray(R.array.page_offsets);
		// Page n spans offsets[n-1] to offsets[n], so page 2 runs from offsets[1] to offsets[2];
		// the array needs at least pageNumber + 1 entries.
		range.startPosition = offsets[QianZiWen.pageNumber - 1];
		range.endPosition = offsets[QianZiWen.pageNumber];
	}

	void refreshPlayer() {
		sendBroadcast(new Intent("com.mivibex.qianziwen.update_page"));
	}

	void updatePlaying() {
		loadPage();
		if (player != null) {
			player.seekTo(range.startPosition);
			if (playing) {
				player.start();
			}
		}
	}

	/**
	 * With release true the player is freed and nulled; with false it is only paused, which keeps
	 * its position for a later start.
	 */
	void stopPlayback(boolean release) {
		playing = false;
		if (player != null) {
			if (release) {
				player.release();
				player = null;
			} else if (player.isPlaying()) {
				player.pause();
			}
		}
		sendBroadcast(new Intent("com.mivibex.qianziwen.update_play_state"));
	}
}
