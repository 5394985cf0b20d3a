package com.draberen.bbs.network;

import android.content.Context;

/**
 * Models are URL strings, and the returned key is the URL itself, so width and height never change
 * it.
 */
class HeaderCacheLoader extends a.c.a.d.c.b.a_2 {
   final BbsApiClient2 component;

   HeaderCacheLoader(BbsApiClient2 client, Context context) {
      super(context);
      this.component = client;
   }

   /**
    * Casts the model to String; any other model type throws ClassCastException.
    */
   @Override
   protected String c(Object model, int width, int height) {
      String url = (String) model;
      this.transformKey(url, width, height);
      return url;
   }

   protected a.c.a.d.c.g createHeaderSource(String url, int width, int height) {
      return new HeaderSource(this);
   }

   @Override
   protected a.c.a.d.c.g b(Object model, int width, int height) {
      return createHeaderSource((String) model, width, height);
   }

   protected String transformKey(String url, int width, int height) {
      return url;
   }
}
