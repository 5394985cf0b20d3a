/*
 * Click listener that dismisses the menu dialog first and then forwards the same clicked view to
 * the wrapped listener.
 */
package smartisan.app;

import android.view.View;

class DismissThenClickListener implements View.OnClickListener
{
    final MenuDialog dialog;
    final View.OnClickListener clickListener;

    DismissThenClickListener(MenuDialog dialog, View.OnClickListener clickListener)
    {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
