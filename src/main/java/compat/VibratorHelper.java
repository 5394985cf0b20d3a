/*
 * Plays an effect id on a Vibrator through the static mitara.api.VibratorSmt.vibrateEffect method,
 * found by reflection.
 */
package compat;

import android.os.Vibrator;

import java.lang.reflect.Method;

/**
 * Helper class for mitara.api.VibratorSmt。
 */
public class VibratorHelper {
    public static void vibrateEffect(Vibrator vibrator, int uniqueId) {
        try {
            Class clazz = Class.forName("mitara.api.VibratorSmt");
            Method mtd = clazz.getMethod("vibrateEffect",
                    new Class[] {Vibrator.class, Integer.TYPE});
            // Static call with a null receiver; failures are swallowed and nothing vibrates.
            mtd.invoke(null, vibrator, uniqueId);
        } catch (Exception e) {
        }
    }
}
