/*
 * Restores the country screen after leaving search by showing the quick bar and hiding the list
 * background of the host's activity.
 */
package com.draberen.account.ui.activity.country;

import android.view.View;

class ShowContentRunnable implements Runnable {
    final CountrySearchExitListener host;

    ShowContentRunnable(CountrySearchExitListener host) {
        this.host = host;
    }

    public void run() {
        this.host.activity.quickBar.setVisibility(View.VISIBLE);
        this.host.activity.listBackground.setVisibility(View.GONE);
    }
}
