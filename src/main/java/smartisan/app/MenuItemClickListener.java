/*
 * Per-row click listener that dismisses the adapter's dialog and popup window when either is set,
 * then calls the listener registered for its position, passing the row's button instead of the
 * clicked view.
 */
package smartisan.app;

import android.view.View;

import smartisan.widget.ShadowButton;

class MenuItemClickListener implements View.OnClickListener
{
    final MenuDialogAdapter adapter;
    final int position;
    final ShadowButton button;

    MenuItemClickListener(MenuDialogAdapter adapter, int position, ShadowButton button)
    {
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.dialog != null)
        {
            adapter.dialog.dismiss();
        }
        if (adapter.popupWindow != null)
        {
            adapter.popupWindow.dismiss();
        }
        adapter.clickListeners.get(position).onClick(button);
    }
}
