/*
 * Sets manager.fired so that later closes store sessions directly, then writes every queued
 * session to the store and empties the queue.
 */
package com.ss.android.common.applog.session;

import java.util.ArrayList;
import java.util.List;

import com.ss.android.common.util.TaskLogger;

class FirePendingSessionsTask implements Runnable {

	final SessionManager manager;

	FirePendingSessionsTask(SessionManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.fired = true;

		TaskLogger.info("fire pending Sessions");
		// Looping over a copy keeps changes to pendingSessions during storing from disturbing the
		// loop.
		List<Session> sessions = new ArrayList<>(manager.pendingSessions);
		for(Session session: sessions) {
			manager.store.storeSession(session);
		}

		manager.pendingSessions.clear();
	}

}
