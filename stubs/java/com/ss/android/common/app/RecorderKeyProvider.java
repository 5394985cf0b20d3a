// Stand-in for an app framework's recorder key (not served): the key an activity is recorded under.
package com.ss.android.common.app;

public interface RecorderKeyProvider {
    String getRecorderKey();
}
