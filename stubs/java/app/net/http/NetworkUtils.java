// Stand-in for a network library's HTTP helper (not served): network state from ConnectivityManager, and a multipart
// file upload through OkHttp.
package app.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    // Posts the file as the multipart part "file" with the given extra fields; a retry repeats a failed request once.
    // Returns the response body.
    public static String uploadFile(String url, File file, Map<String, String> fields, String charset, boolean retry) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        Request request = new Request.Builder().url(url)
                .header("Accept-Charset", charset).post(body.build()).build();
        OkHttpClient client = new OkHttpClient();
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() || !retry || attempt > 0) {
                    return response.body().string();
                }
            } catch (IOException e) {
                if (!retry || attempt > 0) {
                    throw e;
                }
            }
        }
    }
}
