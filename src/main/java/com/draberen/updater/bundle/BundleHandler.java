package com.draberen.updater.bundle;

import android.content.Context;
import android.os.Bundle;

/**
 * Generic class for processing bundle extra inputs.
 */
public interface BundleHandler {

    /**
     * Do processing on the bundle.
     * @return bundle output
     */
    public Bundle handle(Bundle extras, Context context);
}
