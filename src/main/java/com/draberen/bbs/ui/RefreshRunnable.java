/*
 * Posted to the UI thread by CookieLoadRunnable; starts the owning fragment's page load.
 */
package com.draberen.bbs.ui;

class RefreshRunnable implements Runnable {
    final CookieLoadRunnable parent;

    RefreshRunnable(CookieLoadRunnable parent) { this.parent = parent; }

    public void run() { parent.owner.load(); }
}
