/*
 * Preference screen for play mode and ad options. Loading the class loads the native qianziwen
 * library, and onCreate runs its init before building preferences from XML. The chosen mode label
 * is pushed into PlayerService.playMode on change, where PlaybackTimerTask compares it. The change
 * listener is active only between onResume and onPause, together with the TapjoyConnect ad refresh
 * and pause/resume calls, and tap points are requested on each onStart.
 */
package com.mivibex.qianziwen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.tapjoy.TapjoyConnect;

public class SettingActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private ListPreference modePreference;
	CheckBoxPreference showAdsPreference;
	Preference pointPreference;
	static int pageCounter = 0;
	final Handler handler = new Handler();

	static {
		System.loadLibrary("qianziwen");
	}

	private native void init();

	/**
	 * Passes the application context rather than this activity to the shared store.
	 */
	public final SettingsStore getSettingsStore() {
		return SettingsStore.getInstance(this.getApplicationContext());
	}

	public void connectTapjoy(String clientId, String secretKey) {
		TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(),
				clientId, secretKey);
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init();

		// getActionBar exists only from Honeycomb on, so older devices skip the up arrow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		addPreferencesFromResource(R.xml.preference);
		modePreference = (ListPreference) getPreferenceScreen().findPreference(
				getString(R.string.pref_key_mode_list));

		// The returned instance is discarded; the call only has to happen before the static
		// getValue read below.
		SettingsStore.getInstance(this.getApplicationContext());
		String showAdsStr = SettingsStore.getValue("showAds");
		int showAdsCounter = 0;
		// A missing or non-numeric showAds value makes parseInt throw, and it is treated as 1.
		try {
			showAdsCounter = Integer.parseInt(showAdsStr);
		} catch (Exception e) {
			e.toString();
			showAdsCounter = 1;
		}
		showAdsPreference = (CheckBoxPreference) getPreferenceScreen()
				.findPreference(getString(R.string.pref_key_show_ads));
		// A counter of 0 lets the user toggle the ads checkbox; any other value, such as 1 from a
		// failed parse, locks it checked.
		if (showAdsCounter == 0) {
			showAdsPreference.setEnabled(true);
		} else {
			showAdsPreference.setEnabled(false);
			showAdsPreference.setChecked(true);
		}

		pointPreference = getPreferenceScreen().findPreference(
				getString(R.string.pref_key_get_point));
		// The points item may be absent from the XML, hence the null check; its summary puts the
		// number 20 between the two max_point texts.
		if (pointPreference != null) {
			pointPreference.setSummary(getString(R.string.max_point1) + "20"
					+ getString(R.string.max_point2));
			pointPreference
					.setOnPreferenceClickListener(new GetPointClickListener(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow simply closes this screen.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(
				false);
		TapjoyConnect.getTapjoyConnectInstance().appPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();

		// With no stored mode the entry is null, so the first mode is selected before its label is
		// used as the summary.
		if (modePreference.getEntry() == null) {
			modePreference.setValueIndex(0);
		}
		modePreference.setSummary(modePreference.getEntry().toString());
		// Registered here and removed in onPause, so preference changes are handled only while
		// this screen is in front.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(
				true);
		TapjoyConnect.getTapjoyConnectInstance().appResume();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// playMode gets the display label, not the stored value, because PlaybackTimerTask matches
		// it against the localized mode strings.
		if (key.equals(getString(R.string.pref_key_mode_list))) {
			modePreference.setSummary(modePreference.getEntry().toString());
			PlayerService.playMode = modePreference.getEntry().toString();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Asks TapjoyConnect for the current tap points each time the screen starts;
		// TapPointsListener receives the result.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
				new TapPointsListener(this));
	}
}
