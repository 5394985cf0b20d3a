// Stand-in for an app-log library's session helper (not served by Maven Central): compares session ids.
package com.ss.android.common.applog;

public class SessionUtils {
    public static boolean isSameSession(String sessionId, String otherSessionId) {
        return sessionId != null && sessionId.equals(otherSessionId);
    }
}
