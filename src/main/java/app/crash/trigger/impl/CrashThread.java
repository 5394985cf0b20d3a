/*
 * Thread whose run throws an uncaught NullPointerException as soon as it starts.
 */
package app.crash.trigger.impl;

class CrashThread extends Thread{
	final ThreadCrashTrigger owner;

	CrashThread(ThreadCrashTrigger owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		throw new NullPointerException("Thread Test Java Crash.");
	}
}
