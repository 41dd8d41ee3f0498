package com.mivibex.qianziwen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's one store, over the default SharedPreferences that the settings screen writes. */
public final class SettingsStore {

	static SettingsStore instance;
	final SharedPreferences preferences;

	private SettingsStore(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SettingsStore getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsStore(context);
		}
		return instance;
	}

	/** Returns null when the key is unset. */
	public static String getValue(String key) {
		return instance.preferences.getString(key, null);
	}

	public static void setValue(String key, String value) {
		instance.preferences.edit().putString(key, value).commit();
	}

	public static void savePlayback(int page, PlaybackRange range) {
		instance.preferences.edit().putString("page", String.valueOf(page))
				.putString("startPosition", String.valueOf(range.startPosition))
				.putString("endPosition", String.valueOf(range.endPosition)).commit();
	}
}
