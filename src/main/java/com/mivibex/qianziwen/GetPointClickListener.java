/*
 * Opens the Tapjoy offer list when the settings screen's points preference is clicked, and returns
 * true so the click counts as handled.
 */
package com.mivibex.qianziwen;

import android.preference.Preference;

import com.tapjoy.TapjoyConnect;

final class GetPointClickListener implements Preference.OnPreferenceClickListener {

	final SettingActivity settingActivity;

	GetPointClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
		return true;
	}
}
