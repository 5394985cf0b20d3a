package com.draberen.bbs.activity;

import com.draberen.bbs.beans.ResponseMsgeBean;

/**
 * Captures the load outcome and the response when created. The after-load handler runs later with
 * exactly these values.
 */
class DetailsResponseTask implements Runnable {
    final DetailsActivity_ activity;
    final boolean success;
    final ResponseMsgeBean response;

    DetailsResponseTask(DetailsActivity_ activity, boolean success,
            ResponseMsgeBean response) {
        this.activity = activity;
        this.success = success;
        this.response = response;
    }

    @Override
    public void run() {
        DetailsActivity_.runSuperOnFavoriteResult(activity, success, response);
    }
}
