/*
 * Glide URL loader for models that are plain string URLs: the string is used unchanged as the
 * request URL, and every request carries the headers that HeaderSource supplies.
 */
package com.draberen.bbs.network;

import android.content.Context;

class HeaderCacheLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {
   final BbsApiClient2 component;

   HeaderCacheLoader(BbsApiClient2 client, Context context) {
      super(context);
      this.component = client;
   }

   @Override
   protected String getUrl(Object model, int width, int height) {
      // The model is cast to String, so any other model type fails here with a ClassCastException.
      String url = (String) model;
      this.transformKey(url, width, height);
      return url;
   }

   protected com.bumptech.glide.load.model.Headers createHeaderSource(String url, int width, int height) {
      return new HeaderSource(this);
   }

   @Override
   protected com.bumptech.glide.load.model.Headers getHeaders(Object model, int width, int height) {
      return createHeaderSource((String) model, width, height);
   }

   protected String transformKey(String url, int width, int height) {
      return url;
   }
}
