package com.draberen.updater;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the update config (one JSON object, see Version) from the config URL.
 */
class UpdateChecker {

	interface UpdateStateListener {
		void onUpdateStateChanged(boolean needUpdate);
	}

	UpdateStateListener updateStateListener;
	private final String configUrl;

	UpdateChecker(String configUrl) {
		this.configUrl = configUrl;
	}

	/**
	 * Returns null when the config cannot be fetched or parsed.
	 */
	Version fetchVersion() {
		InputStream inputStream = new StreamUtils().openStreamWithRetry(this.configUrl);
		try {
			String text = StreamUtils.readText(inputStream, "UTF-8");
			return text == null ? null : new Version(new JSONObject(text));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		} finally {
			StreamUtils.closeQuietly(inputStream);
		}
	}
}
