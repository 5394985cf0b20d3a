/*
 * Runs session checks on the given looper: message 1 carries a session id string, and each handled
 * check schedules the next one.
 */
package com.ss.android.common.applog.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ss.android.common.applog.SessionUtils;

class SessionHandler extends Handler {

	final SessionManager manager;

	SessionHandler(SessionManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 1:
			if (manager.currentSession != null) {
				Object o = msg.obj;
				if (o instanceof String) {
					String checkSessionId = (String) o;
					boolean isSameSession = SessionUtils.isSameSession(checkSessionId, manager.currentSession.getSessionId());
					// The session is ended only if the id matches the current session and both
					// foreground and started are set.
					boolean isExpired = manager.foreground && manager.started;
					if (isSameSession && isExpired) {
						manager.currentSession.setLatestEndTime(System.currentTimeMillis());
						manager.store.updateSession(manager.currentSession);
						SessionManager.endSession(manager, checkSessionId);
						manager.scheduleCheck();
						break;
					}
				}
			}

			// Reached when no check ended the session, including when there is no current session
			// or the payload is not a String.
			manager.store.flush();
			manager.scheduleCheck();
			break;
		}
	}
}
