package com.draberen.bbs.ui;

/**
 * Holds a position captured at creation; run passes it unchanged to superHandleError.
 */
class ActivityGuardedTask implements Runnable {

    final int position;

    final HotListFragment2 target;

    ActivityGuardedTask(HotListFragment2 target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        // Only act while the fragment is still attached to an activity
        if (target.getActivity() != null) {
            target.superHandleError(position);
        }
    }
}
