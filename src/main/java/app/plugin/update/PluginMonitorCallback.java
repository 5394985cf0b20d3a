/*
 * Reporting hooks for plugin work: failures with an error code, status with a percentage, final
 * results, JSON events, service status rates, and install records with module and package version
 * codes.
 */
package app.plugin.update;

import android.content.Context;

import org.json.JSONObject;

public interface PluginMonitorCallback {
    void reportFailure(String pluginName, int eventId, int errorCode, String errorMessage);

    void reportStatus(String pluginName, int eventId, int status, int percent, String message);

    void reportResult(String pluginName, int eventId, int result, String message);

    void reportEvent(String pluginName, int eventId, JSONObject event);

    void monitorStatusRate(String service, int status, JSONObject event);

    void reportInstall(Context context, String pluginName, String from,
                       long moduleVersionCode, long packageVersionCode, JSONObject extra);
}
