/*
 * Provides a single, eagerly created tracking agent that accepts event, status and timing calls
 * but does nothing with them. The only behaviour is that the one-argument onEvent forwards to the
 * two-argument form with a null label.
 */
package mitara.app.tracker;

import android.app.Application;

public class Agent {

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static Agent instance = new Agent();

    private Agent() {
    }

    public static Agent getInstance() {
        return instance;
    }

    public void init(Application application) {
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onLaunch() {

    }

    public void onEvent(String eventID) {
        onEvent(eventID, null);
    }

    public void onEvent(String eventID, String label) {
    }

    public void onStatus(String key, String item) {

    }

    public void onBeginTiming(String key) {

    }

    public void onEndTiming(String key) {

    }

    public void flush() {

    }

    public void onClick(String eventID, String label) {

    }

    public void onStatusDataDeleted(String key, String time) {

    }

    public void onStatusDataChanged(String key, String item, String time) {
    }

    public void onEvent(String eventName, String itemCode, int panelCode,
            Object itemType) {}
}
