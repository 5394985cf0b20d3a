/*
 * Runs on the owner fragment's single background thread: it reads the cookie JSON kept by
 * ConfigComponent, parses it into a CookieBean with Jackson, and passes its data list to the
 * owner's setCookie. After that, whatever the outcome, it posts a RefreshRunnable to the UI thread
 * so the page loads, unless the activity is finishing.
 */
package com.draberen.bbs.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.draberen.bbs.beans.CookieBean;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.utils.BbsLog;

import java.io.IOException;

class CookieLoadRunnable implements Runnable {
    final CookieWebFragment owner;
    final Activity activity;

    CookieLoadRunnable(CookieWebFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void run() {
        String response = ConfigComponent.getInstance(owner.getActivity()).getCookie();
        CookieBean myBean = null;
        // A null or empty response skips parsing, so myBean stays null and only the error is
        // logged.
        if (!TextUtils.isEmpty(response)) {
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                myBean = objectMapper.readValue(response, CookieBean.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A parse failure is only printed and ends here like an empty response, because myBean is
        // still null.
        if (myBean == null || myBean.data == null) {
            BbsLog.debug("getCookie error.");
        } else {
            owner.setCookie(myBean.data);
            BbsLog.debug("getCookie success.");
        }
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new RefreshRunnable(this));
        }
    }
}
