/*
 * Reads and writes per-SIM preferences for two SIM slots through system settings. The icon choice
 * and the auto-callback and auto-postback flags live in Settings.Global, while display names live
 * in Settings.System. Keys are built from a prefix plus the one-based slot number. Callers pass
 * zero-based indices, which checkSimIndex validates by throwing for anything but 0 or 1.
 */
package mitara.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import mitara.widget.R;

public class MultiSimUtil {
    public static final int SIM_1_INDEX = 0;
    public static final int SIM_2_INDEX = 1;

    private static final String SIM_NAME_KEY_PREFIX = "perferred_name_sub";
    private static final String SIM_ICON_INDEX_KEY_PREFIX = "icon_index_sub";

    public static final String KEY_PHONE_AUTO_CALLBACK = "key_phone_auto_callback";
    public static final String KEY_SMS_AUTO_POSTBACK = "key_sms_auto_postback";

    private MultiSimUtil() {

    }
    
    /**
     * Both arrays are indexed by the icon index stored for a slot and list the icons in the same
     * order.
     */
    private static final int[] SIM_ICON_SELECTOR_IDS = new int[] {
            R.drawable.multi_sim_sub_1_selector, R.drawable.multi_sim_sub_2_selector };
    private static final int[] SIM_ICON_IDS = new int[] { R.drawable.sim_1, R.drawable.sim_2 };

    private static int getIconIndexForSim(Context context, int simIndex) {
        checkSimIndex(simIndex);
        // The key is the prefix plus slot+1, e.g. index 0 reads "icon_index_sub1". If the setting
        // is unset, the slot's own index is used, so slot 1 defaults to the second icon.
        return Settings.Global.getInt(context.getContentResolver(), SIM_ICON_INDEX_KEY_PREFIX
                + (simIndex + 1), simIndex);
    }

    public static int getSimIconSelectorResource(Context context, int simIndex) {
        int iconIndex = getIconIndexForSim(context, simIndex);
        return SIM_ICON_SELECTOR_IDS[iconIndex];
    }

    public static int getSimIconResource(Context context, int simIndex) {
        int iconIndex = getIconIndexForSim(context, simIndex);
        return SIM_ICON_IDS[iconIndex];
    }

    public static boolean setSimName(Context context, int simIndex, String name) {
        checkSimIndex(simIndex);
        return Settings.System.putString(context.getContentResolver(), SIM_NAME_KEY_PREFIX
                + (simIndex + 1), name);
    }

    public static String getSimName(Context context, int simIndex) {
        checkSimIndex(simIndex);
        String simName = Settings.System.getString(context.getContentResolver(),
                SIM_NAME_KEY_PREFIX + (simIndex + 1));
        if (TextUtils.isEmpty(simName)) {
            // With no stored name, this falls back to the default name resource followed by the
            // one-based slot, e.g. "<default> 2" for index 1.
            simName = context.getString(R.string.default_sim_name) + " " + (simIndex + 1);
        }
        return simName;
    }

    public static boolean isPhoneAutoCallback(Context context) {
        // A missing setting defaults to 1, so the flag reads as enabled until it is turned off;
        // any stored value other than 1 reads as disabled.
        int i = Settings.Global.getInt(context.getContentResolver(), KEY_PHONE_AUTO_CALLBACK, 1);
        return (i == 1 ? true : false);
    }

    public static boolean setPhoneAutoCallback(Context context, boolean b) {
        int i = (b ? 1 : 0);
        return Settings.Global.putInt(context.getContentResolver(), KEY_PHONE_AUTO_CALLBACK, i);
    }

    public static boolean isSmsAutoPostback(Context context) {
        int i = Settings.Global.getInt(context.getContentResolver(), KEY_SMS_AUTO_POSTBACK, 1);
        return (i == 1 ? true : false);
    }

    public static boolean setSmsAutoPostback(Context context, boolean b) {
        int i = (b ? 1 : 0);
        return Settings.Global.putInt(context.getContentResolver(), KEY_SMS_AUTO_POSTBACK, i);
    }

    /**
     * Throws IllegalArgumentException for any index but 0 or 1 before any settings access, so no
     * key is ever built for a third slot.
     */
    private static boolean checkSimIndex(int simIndex) {
        if (simIndex != SIM_1_INDEX && simIndex != SIM_2_INDEX) {
            throw new IllegalArgumentException("invalid sim index:" + simIndex);
        }
        return true;
    }
}
