/*
 * A concrete screen that reports type 1 and takes all else from BaseScreen.
 */
package app.screen.model;

public class NormalScreen extends BaseScreen{
    public NormalScreen(ScreenRecord record) {
        super(record);
    }
    @Override
    public int getScreenType() {
        return 1;
    }
}
