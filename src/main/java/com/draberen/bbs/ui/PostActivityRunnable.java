package com.draberen.bbs.ui;

class PostActivityRunnable implements Runnable {
    private final DetailsContentFragment fragment;
    private final String message;

    PostActivityRunnable(DetailsContentFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null)
            fragment.postActivity(message);
    }
}
