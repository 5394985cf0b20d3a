/*
 * Mutable log record; enqueue fills only the name and data, leaving the numeric fields at zero.
 */
package app.log.queue;

/**
 * 日志记录
 */
class LogRecord {

    public long timestamp;
    public long sequence;
    public long expiry;
    public int retries;
    public String name;
    public byte[] data;

    public LogRecord() {
    }

    public LogRecord(String event, byte[] data) {
        this.name = event;
        this.data = data;
    }
}
