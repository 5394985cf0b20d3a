/*
 * A screen exposes its type, record, previous screen, a status flag and leave-event data.
 */
package app.screen.model;

import java.util.Map;

public interface Screen {
    int getScreenType();

    ScreenRecord getScreenRecord();

    void setPreScreen(Screen preScreen);

    Screen getPreScreen();

    boolean getScreenStatus();

    void setLeaveEvent(Map<String, String> event);
}
