package com.draberen.bbs.activity;

import com.draberen.bbs.beans.ResponseMsgeBean;

/**
 * Captures whether the favorite was cancelled and the response when created. onFavoriteResult runs
 * later with exactly these values.
 */
class DetailsResponseTask implements Runnable {
    final DetailsActivity_ activity;
    final boolean cancelFavorite;
    final ResponseMsgeBean response;

    DetailsResponseTask(DetailsActivity_ activity, boolean cancelFavorite,
            ResponseMsgeBean response) {
        this.activity = activity;
        this.cancelFavorite = cancelFavorite;
        this.response = response;
    }

    @Override
    public void run() {
        DetailsActivity_.runSuperOnFavoriteResult(activity, cancelFavorite, response);
    }
}
