/*
 * Gives a row hover feedback: entering swaps in the pressed background, and leaving restores the
 * normal one.
 */
package smartisan.widget.support;

import android.view.MotionEvent;
import android.view.View;

import smartisan.widget.DrawableIds;

class ItemHoverListener implements View.OnHoverListener {
    final PopupListAdapter owner;

    ItemHoverListener(PopupListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                v.setBackgroundResource(
                        DrawableIds.revone_smartisan_list_popup_menu_pressed);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                v.setBackgroundResource(DrawableIds.menu_list_item_normal);
                break;
        }
        // Returning false leaves the hover event unconsumed, so the view's own hover handling
        // still runs after the background change.
        return false;
    }
}
