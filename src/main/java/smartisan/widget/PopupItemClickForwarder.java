/*
 * Relays each item click to the owner's singleItemClickListener, which is read at click time so it
 * may be set later; while it is null the click is dropped.
 */
package smartisan.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickForwarder implements AdapterView.OnItemClickListener {

    final ListDialogController owner;

    PopupItemClickForwarder(ListDialogController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.singleItemClickListener != null) {
            owner.singleItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
