// Stand-in for the app-log library's session record (not served): an id and the time it was last seen.
package com.ss.android.common.applog.session;

import java.util.UUID;

public class Session {
    private final String sessionId = UUID.randomUUID().toString();
    private long latestEndTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setLatestEndTime(long latestEndTime) {
        this.latestEndTime = latestEndTime;
    }
}
