/*
 * Opens URL streams with simple retrying, reads a whole stream into a string in a given charset,
 * and closes streams without throwing. The open methods report failure as null instead of
 * throwing, so callers must check for null.
 */
package com.draberen.updater;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class StreamUtils {

   public InputStream openStream(String url) {
      try {
         return new URL(url).openStream();
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Tries to open the URL up to three times; returns null if every attempt fails.
   public InputStream openStreamWithRetry(String url) {
      InputStream inputStream = null;
      // A null or empty url skips every attempt and returns null.
      if (!TextUtils.isEmpty(url)) {
         // The three attempts run back to back, with no delay between them.
         for (int attempt = 0; attempt < 3; ++attempt) {
            inputStream = this.openStream(url);
            if (inputStream != null) {
               return inputStream;
            }
         }
      }
      return inputStream;
   }


   /**
    * Returns null for a null stream, and leaves the stream open, so the caller must still close
    * it, for example with closeQuietly.
    */
   public static String readText(InputStream inputStream, String charset) throws IOException {
      if (inputStream == null) {
         return null;
      }
      StringBuffer stringBuffer = new StringBuffer();
      final InputStreamReader streamReader = new InputStreamReader(inputStream, charset);
      char[] cache = new char[10240];
      int readLength;
      while ((readLength = streamReader.read(cache)) > 0) {
         stringBuffer.append(cache, 0, readLength);
      }
      return stringBuffer.toString();
   }

   public static void closeQuietly(InputStream inputStream) {
      if (inputStream != null) {
         try {
            inputStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }
}
