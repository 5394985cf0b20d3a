/*
 * Click handler that marks the owner fragment loaded and calls load only when isNetworkUnavailable
 * returns false.
 */
package com.draberen.bbs.ui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final BaseWebFragment owner;

    RetryClickListener2(BaseWebFragment owner) { this.owner = owner; }

    public void onClick(View it) {
        owner.loaded = true;
        if (!owner.isNetworkUnavailable()) {
            owner.load();
        }
    }
}
