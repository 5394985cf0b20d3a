/*
 * One method reports an event: category, tag, label, two numbers, JSON.
 */
package app.common;

import android.content.Context;

import org.json.JSONObject;

public interface EventSender
{
    public void sendEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson);
}
