/*
 * Keeps a single selection in a BottomBar. When an item becomes checked, it unchecks the previous
 * item, records the new id and reports it, together with the bar's tabs, to the bar's listener.
 */
package smartisan.widget;

class BottomBarCheckListener implements BottomBarItemView.OnCheckedChangeListener {
    final BottomBar bottomBar;

    BottomBarCheckListener(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onItemCheckedChanged(BottomBarItemView buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            // -1 means nothing is selected yet.
            if (this.bottomBar.selectedId != -1 && this.bottomBar.selectedId != buttonView.getId()) {
                this.bottomBar.setItemChecked(this.bottomBar.selectedId, false);
            }
            this.bottomBar.selectedId = buttonView.getId();
            if (this.bottomBar.listener != null) {
                this.bottomBar.listener.onItemSelected(this.bottomBar.tabs, this.bottomBar.selectedId);
            }
        }
    }
}
