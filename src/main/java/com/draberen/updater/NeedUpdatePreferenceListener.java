/*
 * Watches shared preferences and, when the "need_update" key changes, reports its boolean value to
 * the owner's update-state listener if one is set.
 */
package com.draberen.updater;

import android.content.SharedPreferences;

class NeedUpdatePreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final UpdateChecker owner;

	NeedUpdatePreferenceListener(
			UpdateChecker updateChecker) {
		super();
		this.owner = updateChecker;
	}

	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		if ("need_update".equals(key) && this.owner.updateStateListener != null) {
			// If the key has been removed, getBoolean falls back to the default, so the listener
			// is told false.
			this.owner.updateStateListener.onUpdateStateChanged(sharedPreferences.getBoolean(key, false));
		}
	}
}
