/*
 * Calls superShowImage with the stored URL on the given DetailsContentFragment, skipping the call
 * once the fragment has no activity.
 */
package com.draberen.bbs.ui;

class PostActivityRunnable implements Runnable {
    private final DetailsContentFragment fragment;
    private final String url;

    PostActivityRunnable(DetailsContentFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null)
            fragment.superShowImage(url);
    }
}
