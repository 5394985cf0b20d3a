// Stand-in for a network library's context helper (not served).
package app.common.util;

import android.content.Context;

public class ContextUtils {
    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }
}
