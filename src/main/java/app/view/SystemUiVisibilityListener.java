/*
 * Forwards each system UI visibility change to NavigationBarHelper.dispatchVisibilityChange with
 * the callback given at construction, which re-pads the view.
 */
package app.view;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final NavigationBarHelper.NavigationBarCallback callback;

    SystemUiVisibilityListener(NavigationBarHelper.NavigationBarCallback cb) {
        callback = cb;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility){
        NavigationBarHelper.dispatchVisibilityChange(callback, visibility);
    }
}
