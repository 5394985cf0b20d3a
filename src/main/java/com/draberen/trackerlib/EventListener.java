/*
 * Callback for a named event; Tracker implements it by tracking the name with no data.
 */
package com.draberen.trackerlib;

public interface EventListener {
    public void onEvent(String name);
}
