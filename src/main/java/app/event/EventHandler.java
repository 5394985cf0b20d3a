/*
 * Callback contract for dispatched events; dispatch discards the returned value.
 */
package app.event;

public interface EventHandler {
    Object invoke(Object... params);
}
