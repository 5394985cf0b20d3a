/*
 * Ends the current session: when manager.fired is set it is written to the store, otherwise it is
 * queued in pendingSessions until FirePendingSessionsTask stores it.
 */
package com.ss.android.common.applog.session;

import com.ss.android.common.util.TaskLogger;

class CloseSessionTask implements Runnable {

	final SessionManager manager;

	CloseSessionTask(SessionManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		TaskLogger.debug("closeCurrentSession currentSession is null : " + (manager.currentSession == null));
		if(manager.currentSession != null) {
			if(manager.fired) {
				TaskLogger.info("is fired : so save session to Db");
				manager.store.storeSession(manager.currentSession);

			} else {
				TaskLogger.info("is not fired : so save session in pendingSessions");
				manager.pendingSessions.add(manager.currentSession);
			}

			// Because currentSession is cleared here, a second run finds null and only logs a
			// warning.
			manager.currentSession = null;
			manager.store.flush();
		} else {
			TaskLogger.warn("closeCurrentSession found that currentSession is null");
		}
	}
}
