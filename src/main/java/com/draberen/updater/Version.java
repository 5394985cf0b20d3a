/*
 * Built from the fetched config by the JSON constructor, and copied through a Parcel by
 * writeToParcel and the Parcel constructor, which must read the six fields in the same order they
 * are written.
 */
package com.draberen.updater;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The newest release as the update config describes it, one JSON object:
 * {"version_code":62,"version_name":"1.6.5","url":"<apk url>","md5":"<32 hex digits>",
 * "description":"<release notes>","min_sdk":21}. md5, description and min_sdk may be left out.
 */
public class Version implements Parcelable {
	public static final Parcelable.Creator<Version> CREATOR = new VersionCreator();

	final int versionCode;
	final String versionName;
	final String url;
	final String md5;
	final String description;
	final int minSdk;

	Version(JSONObject json) throws JSONException {
		// A missing version_code, version_name or url throws, and UpdateChecker then returns null.
		this.versionCode = json.getInt("version_code");
		this.versionName = json.getString("version_name");
		this.url = json.getString("url");
		this.md5 = json.optString("md5");
		this.description = json.optString("description");
		// optString gives the empty string and optInt gives 0 for a missing key; a min_sdk of 0
		// never makes the device's Android too old.
		this.minSdk = json.optInt("min_sdk");
	}

	Version(Parcel in) {
		this.versionCode = in.readInt();
		this.versionName = in.readString();
		this.url = in.readString();
		this.md5 = in.readString();
		this.description = in.readString();
		this.minSdk = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.versionCode);
		out.writeString(this.versionName);
		out.writeString(this.url);
		out.writeString(this.md5);
		out.writeString(this.description);
		out.writeInt(this.minSdk);
	}
}
