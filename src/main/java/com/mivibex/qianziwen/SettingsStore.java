/*
 * Wraps the app's default SharedPreferences in one static instance for string settings.
 * getInstance must run before getValue, setValue or savePlayback, since they use the instance
 * directly.
 */
package com.mivibex.qianziwen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Over the default SharedPreferences, which the settings screen writes too. */
public final class SettingsStore {

	static SettingsStore instance;
	SharedPreferences preferences;

	public static SettingsStore getInstance(Context context) {
		if (instance == null) {
			// Only the first caller's context is used; later calls return the same instance.
			instance = new SettingsStore();
			instance.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return instance;
	}

	public static String getValue(String key) {
		// A key never written gives null.
		return instance.preferences.getString(key, null);
	}

	public static void setValue(String key, String value) {
		instance.preferences.edit().putString(key, value).commit();
	}

	public static void savePlayback(int page, PlaybackRange range) {
		setValue("page", String.valueOf(page));
		// The range is stored as "start-end", so 0 and 16000 become "0-16000".
		setValue("range", range.startPosition + "-" + range.endPosition);
	}
}
