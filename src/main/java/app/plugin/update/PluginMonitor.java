package app.plugin.update;

import android.content.Context;
import android.os.Handler;

import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the plugin state the config request reports: which plugins are installed, at which
 * version, and the listener that plugin events are reported to (none is registered here).
 */
public class PluginMonitor {
    private static PluginMonitor instance;

    final Context context;
    Handler handler;
    boolean pluginEnabled = true;
    boolean patchEnabled;
    private PluginMonitorCallback monitorListener;

    private PluginMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PluginMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new PluginMonitor(context);
        }
        return instance;
    }

    public PluginMonitorCallback getMonitorListener() {
        return monitorListener;
    }

    /**
     * One {"packagename", "versioncode"} object for each plugin the package manager knows.
     */
    JSONArray getPluginInfos() throws JSONException {
        JSONArray infos = new JSONArray();
        for (BaseAttribute attribute : PluginPackageManagerFacade.getAllPluginBaseAttribute()) {
            infos.put(new JSONObject().put("packagename", attribute.name).put("versioncode", attribute.version));
        }
        return infos;
    }

    /**
     * No patches are applied in this app.
     */
    JSONArray getPatchInfos() {
        return new JSONArray();
    }

    static class ConfigResult {
        JSONArray patches;
        JSONArray plugins;
    }
}
