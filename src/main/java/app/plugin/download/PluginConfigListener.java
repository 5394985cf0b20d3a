/*
 * Callback that receives plugin configuration as a JSON array.
 */
package app.plugin.download;

import org.json.JSONArray;

public interface PluginConfigListener {
    void onConfigReceived(JSONArray jsonArray);
}
