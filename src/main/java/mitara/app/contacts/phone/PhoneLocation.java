/*
 * Resolves a phone number to a "number,label" string and extracts the label for display.
 * getCityNameByNumber calls _getPosFromNumber, which calls the synchronized getLocationFromNumber.
 * That method normalizes the number and answers emergency numbers from a string resource. Other
 * numbers are dispatched by shape to the international, fixed-line or special-service lists, or to
 * the native library. The last looked-up number and its result are kept in static fields, so
 * repeating the same number skips the dispatch.
 */
package mitara.app.contacts.phone;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import mitara.widget.R;

public final class PhoneLocation {
    /**
     * Last non-emergency number looked up and its result, which may be null; both are read and
     * written only inside the synchronized getLocationFromNumber.
     */
    private static  String _phone;
    private static  String _location;
    private static final int EFFECTIVE_NUM_MIN_LENGTH = 5;

    private static final int MOBILE_NUMBER_MIX_LENGTH = 11;

    /**
     * Each list is created lazily on the first number that needs it, then reused for the life of
     * the process.
     */
    private static InternationalNumberList mInternationalNumberList = null;
    private static FixedNumberList mFixedNumberInstance = null;
    private static SpecialServiceNumberList mSpecialServiceNumberInstance = null;

    static {
        // Loaded in the static initializer so getPhoneLocationJni is bound before any lookup; if
        // loading fails, the class cannot be initialized.
        System.loadLibrary("phoneloc-jni");
    }

    static native String getPhoneLocationJni(String num);

    private synchronized static String getLocationFromNumber(Context context, String num) {
        String result = null;

        if (num != null) {
             // Spaces and dashes are stripped first, so "138-0000 0000" and "13800000000" share
             // one cache entry and pass the same length checks.
             num = num.replace(" ", "").replace("-", "");
        }

        if(!TextUtils.isEmpty(num)) {
            // Emergency numbers are answered before the cache check and are never stored in the
            // cache.
            if (isLocalEmergencyNumber(context, num)) {
                return num + "," + context.getString(R.string.emergency_call_dialog_number_for_display);
            } else if(num.charAt(0) == '1' || num.length() >= EFFECTIVE_NUM_MIN_LENGTH) {
                if (num.equals(_phone)) {
                    result = _location;
                } else {
                    _phone = num;

                    // Branch order decides the lookup when a number fits several shapes; e.g. a
                    // five-digit number that FixedNumberList accepts never reaches the
                    // special-service list.
                    if(_phone.startsWith("+") && !_phone.startsWith("+86")) {
                        if(mInternationalNumberList == null) {
                            mInternationalNumberList = InternationalNumberList.getInstance(context);
                        }
                        _location = mInternationalNumberList.getName(_phone);
                    } else if(FixedNumberList.isFixedNumber(_phone)) {
                        if(mFixedNumberInstance == null) {
                            mFixedNumberInstance = FixedNumberList.getInstance(context);
                        }
                        _location = mFixedNumberInstance.getName(num);
                    } else if(SpecialServiceNumberList.isSpecialServiceNumber(_phone)) {
                        if(mSpecialServiceNumberInstance == null) {
                            mSpecialServiceNumberInstance = SpecialServiceNumberList.getInstance(context);
                        }
                        _location = mSpecialServiceNumberInstance.getName(_phone);
                    } else {
                        // Remaining numbers go to the native lookup only with at least 11
                        // characters; a shorter one caches null.
                        if(isMobileNumber(_phone)) {
                            _location = getPhoneLocationJni(_phone);
                        } else {
                            _location = null;
                        }
                    }
                    result = _location;
                }
            }
        }
        return result;
    }

    /**
     * Calls PhoneNumberUtils.isLocalEmergencyNumber by reflection, using the (Context, String)
     * parameter order from KITKAT_WATCH on and (String, Context) before it. The receiver passed to
     * invoke is ignored for a static method. Any lookup or invocation failure is printed and
     * treated as not an emergency number.
     */
    private static boolean isLocalEmergencyNumber(Context context, String number) {
        try {
            Class<?> cls = Class.forName(PhoneNumberUtils.class.getName());
            Method isLocalEmergencyNumberMethod = null;
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    isLocalEmergencyNumberMethod = cls.getMethod("isLocalEmergencyNumber", Context.class, String.class);
                } else {
                    isLocalEmergencyNumberMethod = cls.getMethod("isLocalEmergencyNumber", String.class,Context.class);
                }
                try {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        return (Boolean)isLocalEmergencyNumberMethod.invoke(cls, context, number);
                    } else {
                        return (Boolean)isLocalEmergencyNumberMethod.invoke(cls, number, context);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String _getPosFromNumber(Context context , String num, int pos) {
        String data = getLocationFromNumber(context, num);
        String[] locs;
        if (data != null) {
            locs = data.split(",");
        } else {
            locs = new String[] {}; // make locs.length be 0
        }

        // Only a result with exactly one comma is usable; e.g. "110,label" splits into two parts
        // and pos 1 gives "label". Null data and any other part count yield null.
        if (locs.length == 2) {
            return locs[pos];
        }

        return null;
    }

    /**
     * Returns the part after the comma, or an empty string instead of null when nothing is found.
     */
    public static String getCityNameByNumber(Context context , String num) {
        String cityName = _getPosFromNumber(context, num, 1);
        if(TextUtils.isEmpty(cityName)) {
            return "";
        } else {
            return cityName;
        }
    }

    /**
     * Only the length is checked, not the digits or the prefix.
     */
    private static boolean isMobileNumber(String num) {
            if(TextUtils.isEmpty(num) || num.length() < MOBILE_NUMBER_MIX_LENGTH) {
                return false;
            }
        return true;     
    }
}
