/*
 * Moves a session saved by getSavedTaskSessionInSp into the store when one exists, then flushes
 * the store either way.
 */
package com.ss.android.common.applog.session;

class SessionRestoreTask implements Runnable {

	final SessionStore store;

	SessionRestoreTask(SessionStore store) {
		this.store = store;
	}

	@Override
	public void run() {
		Session session = store.getSavedTaskSessionInSp();
		if(session != null) {
			store.storeSession(session);
		}
		store.flush();
	}
}
