/*
 * Base MenuItemInfo with defaults: not checkable, visible, no subtitle, and an icon hook that
 * leaves the image view as it is. Subclasses supply the title.
 */
package smartisan.widget.support;

import android.widget.ImageView;

public abstract class AbstractMenuItem implements MenuItemInfo {
    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    public abstract String getTitle();

    @Override
    public void setMenuIcon(ImageView imageView) {
    }
}
