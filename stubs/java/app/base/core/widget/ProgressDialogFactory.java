// Stand-in for an app framework's progress dialog factory (not served).
package app.base.core.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogFactory {
    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }
}
