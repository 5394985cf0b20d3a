/*
 * Turns an HttpURLConnection's reply into a ResponseBody: the content type comes from the
 * Content-Type header, and the body stream is optionally gunzipped, then wrapped together with its
 * owning holder, with failures rethrown as HttpResponseException.
 */
package app.net.cronet.impl;

import app.net.http.client.core.cronet.ConnectionInputStream;
import app.net.http.client.core.cronet.exception.HttpResponseException;
import app.net.transport.body.ResponseBody;

import com.bytedance.common.utility.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

class UrlConnectionResponse implements ResponseBody {
  final HttpURLConnection connection;
  final BinderInterface.HttpUrlConnectionHolder owner;
  final boolean gzipEncoded;

  UrlConnectionResponse(BinderInterface.HttpUrlConnectionHolder owner, HttpURLConnection connection,
      boolean gzipEncoded) {
    this.owner = owner;
    this.connection = connection;
    this.gzipEncoded = gzipEncoded;
  }

  @Override
  public String getContentType() {
    return BinderInterface.getHeaderValue(this.connection, "Content-Type");
  }

  @Override
  public InputStream getInputStream() throws IOException {
    InputStream in;
    try {
      in = this.connection.getInputStream();
      // The GZIPInputStream constructor reads the gzip header at once, so a malformed header fails
      // here and reaches the catch below.
      if (gzipEncoded) {
        in = new GZIPInputStream(in);
        if (Logger.debug()) {
          Logger.d("SsCronetHttpClient", "get gzip response for file download");
        }
      }
      in = new ConnectionInputStream(in, this.owner);
    } catch (Throwable t) {
      // Any Throwable is converted, and a null message becomes empty so the text never contains
      // "null".
      String msg = this.connection.getResponseMessage();
      if (msg == null) {
        msg = "";
      }
      msg = "reason = " + msg + "  exception = " + t.getMessage();
      // If getResponseCode itself throws, that IOException propagates instead.
      throw new HttpResponseException(this.connection.getResponseCode(), msg);
    }
    return in;
  }
}
