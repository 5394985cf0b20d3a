/*
 * Watches a content setting for a ListContentItem. On each change, it refreshes the item's PC mode
 * state when the global setting global_pc_mode_settings reads 0 or is absent.
 */
package smartisan.widget;

import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

class ListContentItemSettingsObserver extends ContentObserver {
    final ListContentItem listContentItem;

    ListContentItemSettingsObserver(ListContentItem listContentItem, Handler handler) {
        super(handler);
        this.listContentItem = listContentItem;
    }

    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Settings.Global needs API 17, so on older versions no refresh happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Settings.Global.getInt(this.listContentItem.getContext().getContentResolver(), "global_pc_mode_settings", 0) == 0) {
            ListContentItem.refreshPcModeState(this.listContentItem);
        }
    }
}
