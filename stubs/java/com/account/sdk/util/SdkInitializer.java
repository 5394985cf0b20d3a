// Stand-in for the account SDK's initializer (not served by Maven Central): it readies the SDK's user preferences.
package com.account.sdk.util;

import android.content.Context;

import app.helper.UserUtils;

public class SdkInitializer {

    public static void init(Context context) {
        UserUtils.init(context.getApplicationContext());
    }
}
