/*
 * Builds one process-wide BbsApiClient2 whose inherited service fields hold the main, account,
 * forum-post and mourn-style REST clients, each created on the application context.
 */
package com.draberen.bbs.network;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigComponent extends BbsApiClient2 {
   private static ConfigComponent instance;
   private Context appContext;

   private ConfigComponent(Context context) {
      appContext = context;
   }

   /**
    * Creates the single instance lazily on the first call; later calls return it and ignore their
    * context argument. The global view-change notifier is set to null while the components are
    * built, then the previous one is put back.
    */
   public static ConfigComponent getInstance(Context context) {
      if(instance == null) {
         OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(null);
         instance = new ConfigComponent(context.getApplicationContext());
         instance.initComponents();
         OnViewChangedNotifier.replaceNotifier(notifier);
      }
      return instance;
   }

   private void initComponents() {
      Context context = this.context = this.appContext;
      this.mainService = new BbsApiClient(context);
      this.accountService = new AccountApiImpl(this.appContext);
      this.postService = new RestForumApi(this.appContext);
      this.mournService = new RestMournStyleApi(this.appContext);
      this.init();
   }
}
