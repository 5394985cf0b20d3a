/*
 * Supplies Glide request headers by returning whatever map HeaderProvider.getHeaders() yields each
 * time Glide asks.
 */
package com.draberen.bbs.network;

import app.account.sdk.header.HeaderProvider;

import java.util.Map;

class HeaderSource implements com.bumptech.glide.load.model.Headers {
   final HeaderCacheLoader owner;

   HeaderSource(HeaderCacheLoader loader) {
      this.owner = loader;
   }

   @Override
   public Map<String, String> getHeaders() {
      return HeaderProvider.getHeaders();
   }
}
