/*
 * Receives the did, iid and cdid strings, two timestamps and a JSON object of new parameters when
 * registration parameters are ready.
 */
package com.ss.android.deviceregister.oaid;

import android.content.Context;

import org.json.JSONObject;

public interface RegisterCallback {
    void onParamsReady(Context context, String did, String iid, String cdid, long lastDidTime, long serverTime, JSONObject newParams);
}
