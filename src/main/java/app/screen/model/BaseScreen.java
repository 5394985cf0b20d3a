/*
 * Gives a default Screen where the setters ignore their arguments, the record and previous-screen
 * getters return null, and the status flag is never assigned, so it stays false.
 */
package app.screen.model;

import java.util.Map;

public abstract class BaseScreen implements Screen {
    private boolean screenStatus;

    public BaseScreen() {
    }

    /**
     * The record is not kept, so getScreenRecord still returns null for screens built this way.
     */
    public BaseScreen(ScreenRecord record) {
    }

    @Override
    public boolean getScreenStatus() {
        return screenStatus;
    }

    @Override
    public Screen getPreScreen() {
        return null;
    }

    @Override
    public ScreenRecord getScreenRecord() {
        return null;
    }

    @Override
    public void setPreScreen(Screen preScreen) {
    }

    public void setEnterEvent(Map<String, String> event) {
    }

    public void setEnterContext(Map<String, String> context) {
    }

    @Override
    public void setLeaveEvent(Map<String, String> event) {
    }

    protected String getScreenName() {
        return null;
    }
}
