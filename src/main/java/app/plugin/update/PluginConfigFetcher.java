/*
 * Requests plugin and patch configuration on an ApiThread and posts the outcome to the owning
 * PluginMonitor's handler. Each attempt builds a JSON body from the owner's plugin and patch info
 * and gets the target from getResponse. It then posts the body gzipped. If checkConfigResponse
 * accepts the reply, it sends message 1000 with a ConfigResult. Every other ending sends message
 * -1, so when a handler is set it receives one of the two.
 */
package app.plugin.update;

import android.os.Message;

import app.base.framework.lib.network.thread.ApiThread;
import app.base.framework.lib.network.thread.ThreadPriority;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PluginConfigFetcher extends ApiThread {
    final PluginMonitor owner;

    PluginConfigFetcher(PluginMonitor pluginMonitor, String name, ThreadPriority.Level priority) {
        super(name, priority);
        this.owner = pluginMonitor;
    }

    @Override
    public void run() {
        // Only a thrown error leads to another attempt; any other failure is reported at once.
        for (int i = 0; i < 2; i++) {
            try {
                if (NetworkUtils.isNetworkAvailable(owner.context)) {

                    JSONObject jsonObject = new JSONObject();

                    // A section is added only when its flag is on. A null info array is sent as an
                    // empty array rather than left out.
                    if (owner.pluginEnabled) {
                        JSONArray array = owner.getPluginInfos();
                        if (array == null) {
                            array = new JSONArray();
                        }
                        jsonObject.put("plugin", array);
                    }

                    if (owner.patchEnabled) {
                        JSONArray patchArray = owner.getPatchInfos();
                        if (patchArray == null) {
                            patchArray = new JSONArray();
                        }
                        jsonObject.put("patch", patchArray);
                    }

                    // The URL posted to is this call's reply. With no adapter set, both this call
                    // and postBytes return null, so the result is empty and the loop ends with
                    // message -1.
                    String url = PluginConfigRequester.getInstance()
                            .getResponse(PluginConfigUrls.getModuleSettingUrl(), true);

                    int flags = 1<<25;
                    byte[] byteArray = jsonObject.toString().getBytes();
                    String result = PluginConfigRequester.getInstance().postBytes(flags, url, byteArray,
                            NetworkUtils.CompressType.GZIP, "application/json; " +
                                    "charset=utf-8");
                    if (!StringUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        if (PluginConfigRequester.getInstance().checkConfigResponse(json)) {
                            // A reply without a data object throws here, and the catch retries. A
                            // missing patch or plugin array just leaves that field null.
                            json = json.getJSONObject("data");
                            PluginMonitor.ConfigResult config = new PluginMonitor.ConfigResult();
                            config.patches = json.optJSONArray("patch");
                            config.plugins = json.optJSONArray("plugin");
                            if (owner.handler != null) {
                                Message msg = owner.handler.obtainMessage(1000);
                                msg.obj = config;
                                owner.handler.sendMessage(msg);
                            }
                            // Returning skips the -1 message below.
                            return;
                        }
                    }
                }
            } catch (Throwable t1) {
                com.bytedance.common.utility.Logger.debug("Request plugin config failed!!!");
                t1.printStackTrace();
                // After the second thrown error the loop ends and execution falls through to the
                // -1 message.
                continue;
            }
            // Reached with no network, an empty reply or a rejected reply; each of these ends the
            // loop after one attempt.
            break;
        }
        if (owner.handler != null) {
            Message msg = owner.handler.obtainMessage(-1);
            owner.handler.sendMessage(msg);
        }
    }
}
