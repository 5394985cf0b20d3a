/*
 * WindowManager.LayoutParams subclass that adds no fields or behavior of its own.
 */
package smartisan.view;

import android.view.WindowManager;

public class WindowManagerSmt$LayoutParamsSmt extends WindowManager.LayoutParams {
}
