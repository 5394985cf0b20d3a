/*
 * Carries one tracked event together with device and app details, serialized to JSON for upload
 * and to a Parcel for passing between components. The constructors take the event data and fill
 * the device fields from DeviceInfo, using the context Tracker holds, so Tracker.init must have
 * run first. getJsonObject builds the upload form. writeToParcel and readFromParcel must list the
 * fields in the same order.
 */
package com.draberen.trackerlib;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.draberen.trackerlib.util.DeviceInfo;

import org.json.JSONObject;

public class TransportEntity implements Parcelable {
    /**
     * The platform uses this to rebuild instances from a Parcel, through the package-private
     * Parcel constructor.
     */
    public static final Creator<TransportEntity> CREATOR = new TransportEntityCreator();
    /**
     * uid is set only through setmUid and is not part of the Parcel, so a rebuilt entity has none
     * and its JSON carries "null".
     */
    private String uid;
    private String eventId;
    private String eventData;
    private long timestamp;
    private int platform;
    private String channel;
    private String deviceId;
    private String appVersion;
    private String romVersion;
    private String hardwareVersion;
    private boolean wifiOnly = true;
    /**
     * Starts at 0 unless given; it travels in the Parcel but getJsonObject does not write it.
     */
    private int uploadTime;

    TransportEntity(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public TransportEntity(String eventId, String eventData, boolean wifiOnly) throws Exception {
        // Stamps the event with the current wall-clock time in milliseconds.
        this(eventId, eventData, System.currentTimeMillis(), wifiOnly);
    }

    public TransportEntity(String eventId, String eventData, long timestamp, boolean wifiOnly) throws Exception {
        this(eventId, eventData, timestamp, wifiOnly, 0);
    }

    public TransportEntity(String eventId, String eventData, long timestamp, boolean wifiOnly, int uploadTime) throws Exception {
        this.eventId = eventId;
        // Null or empty data becomes "{}"; together with parseJson, this means event_data is
        // always written as a JSON object.
        if (TextUtils.isEmpty(eventData)) {
            this.eventData = new JSONObject().toString();
        } else {
            this.eventData = eventData;
        }
        this.timestamp = timestamp;
        // Every entity built here gets platform 1; only the Parcel path can carry another value.
        this.platform = 1;
        Context context = Tracker.getInstance().getContext();
        this.channel = DeviceInfo.getChannel(context);
        this.deviceId = DeviceInfo.getDeviceId();
        this.appVersion = DeviceInfo.getAppVersion(Tracker.getInstance().getContext());
        this.romVersion = DeviceInfo.getSoftwareInfo();
        this.hardwareVersion = DeviceInfo.getDeviceName();
        this.wifiOnly = wifiOnly;
        this.uploadTime = uploadTime;
    }

    /**
     * Malformed input gives an empty object instead of an exception, e.g. "abc" becomes {}.
     */
    private JSONObject parseJson(String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private String valueOrNull(String value) {
        // Null and empty strings become the literal text "null", not JSON null.
        return TextUtils.isEmpty(value) ? "null" : value;
    }

    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uid", valueOrNull(this.uid));
            jsonObject.put("event_id", valueOrNull(this.eventId));
            jsonObject.put("event_data", this.parseJson(this.eventData));
            jsonObject.put("timestamp", this.timestamp);
            // The device id is parsed as JSON, so an id that is not a JSON object is sent as {}.
            jsonObject.put("device_id", this.parseJson(this.deviceId));
            jsonObject.put("app_version", valueOrNull(this.appVersion));
            jsonObject.put("rom_version", valueOrNull(this.romVersion));
            // These two values are put without valueOrNull; with Android's JSONObject, a null
            // value removes the key, so it is left out.
            jsonObject.put("hardware_version", this.hardwareVersion);
            jsonObject.put("platform", this.platform);
            jsonObject.put("channel", this.channel);
        } catch (Exception e) {
            // On any exception the whole object is discarded and null is returned, and toString
            // then returns null too.
            return null;
        }

        return jsonObject;
    }

    public int getUploadTime() {
        return this.uploadTime;
    }

    public String getmDeviceId() {
        return this.deviceId;
    }

    public String getmEventData() {
        return this.eventData;
    }

    public String getmEventId() {
        return this.eventId;
    }

    public boolean getmIsWifiOnly() {
        return this.wifiOnly;
    }

    public long getmTimeStamp() {
        return this.timestamp;
    }

    public String getmUid() {
        return this.uid;
    }

    public int hashCode() {
        // Keeps identity hashing, which matches the inherited equals that EventQueue relies on
        // when it removes entries.
        return super.hashCode();
    }

    public void setUploadTime(int uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setmDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setmEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setmEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setmIsWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setmTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setmUid(String uid) {
        this.uid = uid;
    }

    public String toString() {
        new JSONObject();
        JSONObject jsonObject = this.getJsonObject();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    public int describeContents() {
        return 0;
    }

    private void readFromParcel(Parcel parcel) {
        // The read order must match writeToParcel exactly; a mismatch would shift every later
        // field.
        this.eventId = parcel.readString();
        this.eventData = parcel.readString();
        this.timestamp = parcel.readLong();
        this.platform = parcel.readInt();
        this.channel = parcel.readString();
        this.deviceId = parcel.readString();
        this.appVersion = parcel.readString();
        this.romVersion = parcel.readString();
        this.hardwareVersion = parcel.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        this.wifiOnly = parcel.readByte() != 0;
        this.uploadTime = parcel.readInt();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.eventId);
        parcel.writeString(this.eventData);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.platform);
        parcel.writeString(this.channel);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.appVersion);
        parcel.writeString(this.romVersion);
        parcel.writeString(this.hardwareVersion);
        parcel.writeByte(this.wifiOnly ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.uploadTime);
    }
}
