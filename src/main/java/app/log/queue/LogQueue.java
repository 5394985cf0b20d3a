/*
 * Process-wide singleton that buffers log records for a background PluginManager worker. Handlers
 * are registered by event name, and enqueue accepts data only for a name that has a handler,
 * appending a LogRecord to a shared list under that list's lock and then notifying the worker. The
 * list, the closed flag and the context are handed to the worker, which is started in the
 * constructor. Once closed is set, registration and enqueueing are refused.
 */
package app.log.queue;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogQueue {

    private static LogQueue instance;

    private final PluginManager worker;
    private final Context context;

    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final LinkedList<LogRecord> queue = new LinkedList<LogRecord>();

    private final Map<String, LogHandler> handlers;

    private LogQueue(Context context) {
        // The application context is kept, so the singleton does not hold the caller's own
        // Context.
        this.context = context.getApplicationContext();
        this.handlers = new ConcurrentHashMap<String, LogHandler>();
        this.worker = new PluginManager(this.context, this, queue, closed);
        this.worker.start();
    }

    /**
     * The first caller's context creates the instance; later calls return it and ignore their
     * argument.
     */
    public static LogQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (LogQueue.class) {
                if (instance == null) {
                    instance = new LogQueue(context);
                }
            }
        }
        return instance;
    }

    Map<String, LogHandler> getAllLogHandler() {
        return this.handlers;
    }

    /**
     * A null handler or a closed queue is ignored; registering again under the same name replaces
     * the earlier handler.
     */
    public void registerHandler(String queueName, LogHandler handler) {
        if (isClosed() || handler == null) {
            return;
        }
        this.handlers.put(queueName, handler);
    }

    LogHandler getHandler(String queueName) {
        return this.handlers.get(queueName);
    }

    /**
     * Returns false when closed, for null or empty data, or for an event with no handler;
     * otherwise returns whether the add succeeded.
     */
    boolean enqueue(final String event, byte[] data) {
        if (isClosed() || data== null || data.length <= 0) {
            return false;
        }

        LogHandler handler = getHandler(event);
        if (handler == null) {
            return false;
        }

        synchronized (this.queue) {
            // Checked again under the lock, because closing can happen between the first check and
            // taking the lock.
            if (closed.get()) {
                return false;
            }

            // drop the oldest record once 2000 are waiting
            if (queue.size() >= 2000) {
                // With 2000 waiting, removing the head before the add keeps the list at 2000.
                queue.poll();
            }
            boolean ret = queue.add(new LogRecord(event, data));
            // The worker is notified while the lock is still held, after the record is already in
            // the list.
            this.worker.notifyNewRecord();
            return ret;
        }
    }

    boolean isClosed() {
        return closed.get();
    }

    static void logDebug(String tag, String msg) {
    }

    static void logMessage(String message) {
    }
}
