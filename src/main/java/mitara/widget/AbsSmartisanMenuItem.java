/*
 * Default SmartisanMenuItem behaviour: reports an icon, leaves the ImageView untouched, is never
 * selected, and leaves the title to subclasses.
 */
package mitara.widget;

import android.widget.ImageView;

public abstract class AbsSmartisanMenuItem implements SmartisanMenuItem {

    @Override
    public boolean hasMenuIcon() {
        return true;
    }

    @Override
    public void setMenuIcon(ImageView imageView) {
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public abstract String getTitle();

}
