/*
 * Decides from a JSON command whether to submit a log fetch over a time window. The command is
 * ignored unless submission is requested, the network state allows it and both window bounds are
 * positive; a request for debug logs alone is also skipped. Each distinct key built from the
 * window and type list gets a FetchRecord in a static cache shared by all instances, and a task is
 * submitted only when ten minutes have passed since that record's last submission. Window bounds
 * are read as seconds and multiplied by 1000 for the task.
 */
package app.upload.debug;

import app.core.entity.FetchRecord;
import app.core.entity.FetchTask;
import app.core.upload.UploadDispatcher;
import app.core.util.ContextUtils;
import app.core.util.JsonUtils;
import app.core.util.ListUtils;
import app.net.util.NetworkUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DebugUploader {

    private static final ConcurrentHashMap<String, FetchRecord> cache = new ConcurrentHashMap();

    private Context context;

    public DebugUploader(Context context) {
        if (context != null) {
            this.context = ContextUtils.getContext(context);
        }
    }

    public void upload(JSONObject jSONObject) {
        if (jSONObject != null && jSONObject.length() > 0) {
            // A missing or zero should_submit_debugreal means nothing is submitted.
            if (jSONObject.optInt("should_submit_debugreal", 0) == 0) {
                return;
            }
            // Wi-Fi is required unless wifi_only is given as false or 0; a missing key also
            // requires it.
            if (jSONObject.optBoolean("wifi_only", true) && jSONObject.optInt("wifi_only", 1) != 0
                    && !NetworkUtils.isWifi(this.context)) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                return;
            }
            // optLong returns 0 for a missing key, which fails the positive check below.
            long optLong = jSONObject.optLong("fetch_start_time");
            long optLong2 = jSONObject.optLong("fetch_end_time");
            if (optLong > 0 && optLong2 > 0) {
                List<String> uploadTypes = JsonUtils.toStringList(jSONObject, "upload_type");
                // a request for debug logs only is not handled here
                if (uploadTypes != null && uploadTypes.size() == 1 && uploadTypes.contains("debug_log")) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                String str = "";
                if (!ListUtils.isEmpty(uploadTypes)) {
                    str = TextUtils.join(",", uploadTypes);
                }
                // The key is the sum of both bounds followed by the joined types, so start 100,
                // end 200 and types a and b give "300a,b".
                FetchRecord record = getRecord((optLong + optLong2) + str);
                // the same request is submitted at most once every ten minutes
                if (record != null && currentTimeMillis - record.lastFetchTime >= 600000) {
                    record.lastFetchTime = currentTimeMillis;
                    // Start 100 and end 200 become a task from 100000 to 200000.
                    UploadDispatcher.getInstance().submit(new FetchTask(optLong * 1000, optLong2 * 1000, uploadTypes));
                }
            }
        }
    }

    /**
     * Returns the cached record for a non-empty key, creating and storing one with 0 as its second
     * argument on first use; an empty key gives null.
     */
    private FetchRecord getRecord(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (cache.containsKey(str)) {
            return (FetchRecord) cache.get(str);
        }
        FetchRecord record = new FetchRecord(str, 0);
        cache.put(str, record);
        return record;
    }
}
