// Stand-in for the app-log library's session store (not served; an analytics log): keeps the sessions in memory.
package com.ss.android.common.applog.session;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionStore {
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    public synchronized void storeSession(Session session) {
        sessions.put(session.getSessionId(), session);
    }

    public synchronized void updateSession(Session session) {
        sessions.put(session.getSessionId(), session);
    }

    // Nothing is written anywhere, so there is nothing to flush.
    public void flush() {
    }

    // No session outlives the process here.
    public Session getSavedTaskSessionInSp() {
        return null;
    }
}
