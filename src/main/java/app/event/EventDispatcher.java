/*
 * Delivers a typed event and its arguments to the handlers listed under the event's type string,
 * one after another on the main thread. dispatch checks the type and its validate result, looks up
 * the shared static listener map, and invokes each non-null handler in list order. A handler that
 * throws is logged and the loop moves on. The shared aborted flag is reset at the start of each
 * pass and ends that pass early once set.
 */
package app.event;

import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.ListenerList;

import java.util.HashMap;
import java.util.Iterator;

public class EventDispatcher {
    /**
     * Checked before each handler; when true, dispatch returns and the later handlers in that pass
     * are skipped.
     */
    private static boolean aborted;
    /**
     * Keyed by the type string, so EventType objects with equal strings share one handler list;
     * dispatch reads this plain HashMap only on the main thread.
     */
    private static HashMap<String, ListenerList<EventHandler>> listeners = new HashMap();

    public static class EventType {
        private final String type;

        public EventType(String type) {
            this.type = type;
        }

        public boolean validate(Object... params) {
            return true;
        }

        @Override
        public int hashCode() {
            return this.type.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            // The exact getClass check means a subclass never equals a base EventType with the
            // same string, even though both reach the same handler list.
            return this == o || (o != null && EventType.class == o.getClass() && this.type.equals(((EventType) o).type));
        }
    }

    public static void dispatch(EventType type, Object... params) {
        if (type != null) {
            if (type.validate(params)) {
                // Calls from other threads are logged and dropped, not posted to the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ListenerList<EventHandler> eventHandlerList = (ListenerList) listeners.get(type.type);
                    if (eventHandlerList != null && eventHandlerList.size() != 0) {
                        aborted = false;
                        Iterator handlerIterator = eventHandlerList.iterator();
                        while (handlerIterator.hasNext()) {
                            EventHandler eventHandler = (EventHandler) handlerIterator.next();
                            if (!aborted) {
                                if (eventHandler != null) {
                                    try {
                                        eventHandler.invoke(params);
                                    } catch (Exception e) {
                                        if (Logger.isDebugEnabled()) {
                                            Logger.logException(e);
                                        } else {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    }
                } else {
                    Logger.debug("must be in the main thread !");
                }
            } else {
                // params prints as the array's identity, not its contents.
                Logger.debug("type:" + type.type + "; params is not valid:" + params);
            }
        }
    }
}
