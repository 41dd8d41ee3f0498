/*
 * Receives a Tapjoy point total. At 20 or more it stores showAds as "0" and enables the settings
 * screen's show-ads preference.
 */
package com.mivibex.qianziwen;

import com.tapjoy.TapjoyNotifier;

/** 20 points or more unlock the show-ads checkbox for good. */
final class TapPointsListener implements TapjoyNotifier {

	final SettingActivity settingActivity;

	TapPointsListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void getUpdatePoints(String currencyName, int pointTotal) {
		if (pointTotal >= 20) {
			SettingsStore.setValue("showAds", "0");
			// Posted through the screen's handler so the preference changes on that handler's
			// thread.
			settingActivity.handler.post(new Runnable() {
				public void run() {
					settingActivity.showAdsPreference.setEnabled(true);
				}
			});
		}
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
	}
}
