/*
 * Reports whether a dialog's decor view holds focus by reading Dialog's private mDecor field
 * through reflection.
 */
package compat;

import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Helper class for android.app.Dialog
 */
public class DialogFocusHelper {

    public static boolean hasDecorFocus(Dialog dialog) {
        boolean hasFocus = false;
        try {
            Field field = Dialog.class.getDeclaredField("mDecor");
            field.setAccessible(true);
            View decorView = (View) field.get(dialog);
            // The decor is null until the dialog's window content is created, which gives false;
            // reflection errors also give false after the stack trace is printed.
            if (decorView != null) {
                hasFocus = decorView.hasFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasFocus;
    }
}
