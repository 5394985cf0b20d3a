package com.draberen.updater.bundle;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Simple class to work with bundle extra.
 */
public class BundleUtils {

    /**
     * Put string to a bundle. If the extra bundle is null, a new bundle will be created.
     * @return The extra bundle to put string value into.
     */
    public static Bundle putString(Bundle extras, String key, String value) {
        if (extras == null)
            extras = new Bundle();
        extras.putString(key, value);
        return extras;
    }

    /**
     * Get String from bundle extra.
     * @return The string associated with the key in bundle or null if not found.
     */
    public static String getString(Bundle extras, String key) {
        if (extras == null)
            return null;
        return extras.getString(key);
    }

    /**
     * Put integer to a bundle. If the extra bundle is null, a new bundle will be created.
     * @return The extra bundle to put integer value into.
     */
    public static Bundle putInt(Bundle extras, String key, int value) {
        if (extras == null)
            extras = new Bundle();
        extras.putInt(key, value);
        return extras;
    }

    /**
     * Get integer from the bundle extra.
     * @return Integer associated with the key in bundle, 0 if the key is not found,
     * or -1 if the bundle is null.
     */
    public static int getInt(Bundle extras, String key) {
        if (extras == null)
            return -1;
        return extras.getInt(key);
    }

    /**
     * Put parcelable to the bundle, keyed by its class name.
     * If the extra bundle is null, a new bundle will be created.
     * @return The extra bundle to put parcelable into.
     */
    public static <T extends Parcelable> Bundle putParcelable(Bundle extras, T parcel) {
        if (extras == null)
            extras = new Bundle();
        extras.putParcelable(parcel.getClass().getName(), parcel);
        return extras;
    }

    /**
     * Get parcelable from the bundle, keyed by the class name.
     * @return Parcelable extra inside the bundle. Return null if the bundle is null.
     */
    public static <T extends Parcelable> T getParcelable(Bundle extras, Class<T> klass) {
        if (extras == null)
            return null;
        T parcel = null;
        try {
            parcel = extras.getParcelable(klass.getName());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return parcel;
    }
}
