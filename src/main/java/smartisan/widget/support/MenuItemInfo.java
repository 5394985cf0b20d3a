/*
 * Describes a menu entry: checkable and visible flags, a title and icon binding.
 */
package smartisan.widget.support;

import android.widget.ImageView;

public interface MenuItemInfo {
    boolean isCheckable();

    boolean isVisible();

    String getTitle();

    void setMenuIcon(ImageView imageView);
}
