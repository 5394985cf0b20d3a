/*
 * Network operations that plugin updating needs: posting a byte body, getting a response for a
 * URL, validating a configuration reply and sending a multipart request. PluginConfigRequester
 * implements these by forwarding each call to another implementation that is set at run time.
 */
package app.plugin.update;

import app.base.framework.lib.network.client.download.ResultListener;
import app.base.framework.lib.network.client.download.TaskCallback;
import app.base.http.model.RequestPart;

import com.bytedance.common.utility.NetworkUtils;

import java.util.List;

import org.json.JSONObject;

public interface PluginConfigApi {

    String postBytes(int flags, String url, byte[] body,
                     NetworkUtils.CompressType compressType, String mime);

    String getResponse(String url, boolean header);

    boolean checkConfigResponse(JSONObject response);

    boolean postMultipart(int flags, String url, String methodName, String params, String fileKey,
                          ResultListener<String> listener, String model,
                          TaskCallback callback, List<RequestPart> partList,
                          String[] fileNames, int[] flag);
}
