/*
 * Turns a push broadcast into a notification. For the MESSAGE_RECEIVE action, the "data" extra is
 * parsed as JSON whose "body" object holds title, tid and content. Tapping the notification sends
 * the "com.push.handlemsg.recevier" broadcast, carrying tid as "LoadTid", which opens the thread.
 */
package com.draberen.bbs.push;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.BbsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LibPushReceiver extends BroadcastReceiver {
    private static final String TAG = LibPushReceiver.class.getSimpleName();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String body) {
        long tid = 0;
        String contentTitle = "";
        String contentText = "";
        String contentTicker = "";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Fields are read in the order title, tid, content. A missing key throws at that point, so
        // every later field keeps its empty or zero default.
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject bodyJson = jsonObject.getJSONObject("body");
            contentTitle = bodyJson.getString("title");
            tid = bodyJson.getLong("tid");
            contentText = bodyJson.getString("content");
            contentTicker = bodyJson.getString("content");
        } catch (JSONException e) {
            BbsLog.warnThrowable(e);
        }

        // A tid of 0 comes from a parse failure before tid was read or from a pushed tid of 0, and
        // in both cases no notification is shown.
        if (tid == 0) {
            BbsLog.errorWithTag(TAG, "error: server push message json format error!");
            return;
        }
        Intent intent = new Intent("com.push.handlemsg.recevier");
        intent.putExtra("LoadTid", tid);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so it carries the latest tid.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        BbsLog.debugWithTag(TAG, "contentTitle：" + contentTitle + " /" + "contentText：" + contentText + " /" + "contentTicker：" + contentTicker);
        // setDefaults(-1) sets every default bit, asking for the default sound, vibration and
        // lights.
        builder.setContentTitle(contentTitle)
                .setContentText(contentText).setTicker(contentTicker).setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true).setOngoing(false).setDefaults(-1)
                .setSmallIcon(R.drawable.push_notify_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_bbs_launcher));
        if (null != notificationManager) {
            // Because the id is fixed at 1, each new push replaces the previous notification
            // instead of stacking beside it.
            notificationManager.notify(1, builder.build());
            BbsLog.debugWithTag(TAG, "start ShowNotifyMsg");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BbsLog.debugWithTag(TAG, "sendMessageToApps onReceive：" + action);
        // Other actions are only logged.
        if (TextUtils.equals(action,
                "com.draberen.push.MESSAGE_RECEIVE")) {
            String body = intent.getStringExtra("data");
            showNotification(context, body);
            BbsLog.debugWithTag(TAG, "onReceive,data：" + body);
        }
    }
}
