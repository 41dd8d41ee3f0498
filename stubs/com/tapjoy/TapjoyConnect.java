/*
 * Stand-in for the Tapjoy ad and offer SDK, which is not rebuilt: it shows nothing and reaches no
 * server, keeps what it was asked, and answers 0 points unless a test sets tapPoints.
 */
package com.tapjoy;

import android.content.Context;

public final class TapjoyConnect {

	static TapjoyConnect instance;
	public static int tapPoints = 0;
	public String appId;
	public boolean displayAdAutoRefresh;
	public boolean paused;
	public int offersShown;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect();
		instance.appId = appId;
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
		displayAdAutoRefresh = enable;
	}

	public void appPause() {
		paused = true;
	}

	public void appResume() {
		paused = false;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", tapPoints);
	}

	public void showOffers() {
		offersShown++;
	}
}
