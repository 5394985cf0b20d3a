// Stand-in for the app-log library's session manager (not served; an analytics log): holds the current session and
// checks it on a timer through SessionHandler.
package com.ss.android.common.applog.session;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private static final long CHECK_INTERVAL = 30000L;

    Session currentSession;
    boolean fired;
    boolean foreground;
    boolean started;
    final SessionStore store = new SessionStore();
    final List<Session> pendingSessions = new ArrayList<>();
    private final Handler handler = new SessionHandler(this, Looper.getMainLooper());

    void scheduleCheck() {
        handler.removeMessages(1);
        if (currentSession != null) {
            handler.sendMessageDelayed(handler.obtainMessage(1, currentSession.getSessionId()), CHECK_INTERVAL);
        }
    }

    static void endSession(SessionManager manager, String sessionId) {
        if (manager.currentSession != null && sessionId.equals(manager.currentSession.getSessionId())) {
            new CloseSessionTask(manager).run();
        }
    }
}
