/*
 * Contract for one menu entry: title, selection state, optional icon.
 */
package mitara.widget;

import android.widget.ImageView;

public interface SmartisanMenuItem {
    boolean hasMenuIcon();
    void setMenuIcon(ImageView iv);
    String getTitle();
    boolean isSelected();
}
