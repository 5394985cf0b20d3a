/*
 * Process-wide singleton that implements PluginConfigApi by forwarding each call to an adapter
 * installed with setSaveuDependAdapter. Until an adapter is set, no call makes a request: the
 * string methods return null and the boolean ones return false. PluginConfigFetcher and
 * AbstractDownloader treat those values as failure.
 */
package app.plugin.update;

import app.base.framework.lib.network.client.download.ResultListener;
import app.base.framework.lib.network.client.download.TaskCallback;
import app.base.http.model.RequestPart;

import com.bytedance.common.utility.NetworkUtils;

import java.util.List;

import org.json.JSONObject;

public class PluginConfigRequester implements PluginConfigApi {
    private PluginConfigApi adapter;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static PluginConfigRequester INSTANCE = new PluginConfigRequester();

    public static PluginConfigRequester getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any previous adapter for later calls. Passing null brings back the null and false
     * results.
     */
    public void setSaveuDependAdapter(PluginConfigApi adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getResponse(String url, boolean header) {
        String response = null;
        if (adapter != null) {
            response = adapter.getResponse(url, header);
        }
        return response;
    }

    @Override
    public String postBytes(int flags, String url, byte[] body,
                            NetworkUtils.CompressType compressType, String mime) {
        String response = null;
        if (adapter != null) {
            response = adapter.postBytes(flags, url, body, compressType, mime);
        }
        return response;
    }

    @Override
    public boolean checkConfigResponse(JSONObject response) {
        boolean res = false;
        if (adapter != null) {
            res = adapter.checkConfigResponse(response);
        }
        return res;
    }

    @Override
    public boolean postMultipart(int flags, String url, String methodName, String params, String fileKey,
                                 ResultListener<String> listener, String model,
                                 TaskCallback callback, List<RequestPart> partList,
                                 String[] fileNames, int[] flag) {
        boolean res = false;
        if (adapter != null) {
            res = adapter.postMultipart(flags, url, methodName, params, fileKey, listener, model, callback, partList,
                    fileNames, flag);
        }
        return res;
    }
}
