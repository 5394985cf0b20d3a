// Stand-in for an app framework's marker of activities that describe their screen (not served).
package com.ss.android.common.app;

public interface ScreenInfoProvider {
}
