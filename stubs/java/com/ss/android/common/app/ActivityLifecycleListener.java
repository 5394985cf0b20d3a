// Stand-in for an app framework's activity lifecycle listener (not served): told when an activity it watches resumes,
// pauses, stops or is destroyed. Adapter does nothing on each.
package com.ss.android.common.app;

public interface ActivityLifecycleListener {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    class Adapter implements ActivityLifecycleListener {
        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }
    }
}
