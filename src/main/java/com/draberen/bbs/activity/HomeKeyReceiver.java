/*
 * Broadcast receiver that records why the user left the app. For the close-system-dialogs action,
 * it reads the reason extra and sends the same tracking event with a leave value: 0 when the
 * reason matches the home key value and 2 for the recent-apps value. Other actions, other reasons
 * or a missing reason send nothing.
 */
package com.draberen.bbs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draberen.bbs.utils.TrackerAgent;

import java.util.HashMap;

class HomeKeyReceiver extends BroadcastReceiver
{

    HomeKeyReceiver(MainActivity activity)
    {
        super();
        this.activity = activity;
        reasonKey = "reason";
        homeKeyValue = "homekey";
        recentAppsValue = "recentapps";
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if(action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
        {
            String reason = intent.getStringExtra("reason");
            // The extra can be absent, so a null reason is skipped instead of compared.
            if(reason != null)
            {
                if(reason.equals(homeKeyValue))
                {
                    HashMap hashmap1 = new HashMap(1);
                    Integer integer1 = Integer.valueOf(0);
                    hashmap1.put("leave", integer1);
                    TrackerAgent.getInstance().reportEvent("A210049", hashmap1);
                } else
                if(reason.equals(recentAppsValue))
                {
                    HashMap hashmap = new HashMap(1);
                    Integer integer = Integer.valueOf(2);
                    hashmap.put("leave", integer);
                    TrackerAgent.getInstance().reportEvent("A210049", hashmap);
                }
            }
        }
    }

    final MainActivity activity;
    final String homeKeyValue;
    final String reasonKey;
    final String recentAppsValue;
}
