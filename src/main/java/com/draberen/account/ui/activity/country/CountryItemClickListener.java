/*
 * Handles a tap in the country list by clearing the activity's search flag, mapping the tapped row
 * to its entry and handing that entry to the activity.
 */
package com.draberen.account.ui.activity.country;

import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCountryActivity activity;

    CountryItemClickListener(ChooseCountryActivity activity2) {
        this.activity = activity2;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are excluded, so with one header, tapping it gives -1 and is ignored. The
        // header count is added back because getItemAtPosition expects the raw list position.
        position -= this.activity.pinnedListView.getHeaderViewsCount();
        if (position > -1 && position < parent.getCount()) {
            this.activity.searching = false;
            CountryEntry entry = (CountryEntry) parent.getItemAtPosition(position + this.activity.pinnedListView.getHeaderViewsCount());
            this.activity.finishWithCountry(entry);
        }
    }
}
