/*
 * Relays each item click to the owner's combinedItemClickListener, which is read at click time so
 * it may be set later; while it is null the click is dropped.
 */
package smartisan.widget;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickForwarder implements AdapterView.OnItemClickListener {

    final ListDialogController owner;

    ListItemClickForwarder(ListDialogController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.combinedItemClickListener != null) {
            owner.combinedItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
