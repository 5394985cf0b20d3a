/*
 * Click listener that only dismisses its menu dialog; the clicked view is ignored.
 */
package smartisan.app;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final MenuDialog dialog;

    DismissClickListener(MenuDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
