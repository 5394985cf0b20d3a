// Stand-in for the utility library's event-tracking interface (not served by Maven Central).
package com.bytedance.common.utility;

public interface PluginManager {
    void trackEvent(int event, String category);

    void trackEventWithArgs(int event, String category, int eventId, int dur);
}
