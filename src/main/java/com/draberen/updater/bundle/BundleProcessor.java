package com.draberen.updater.bundle;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for bundle extras processing.
 * The handlers are run in order, each one getting the output of the previous one;
 * the output of the last handler is the output of the processor.
 */
public class BundleProcessor {

    private List<BundleHandler> handlers = new ArrayList<BundleHandler>();

    private Context context;

    /**
     * Create a bundle processor with a context. The context will be passed into each
     * handler when it is run by the processor.
     */
    public BundleProcessor(Context context) {
        this.context = context;
    }

    /**
     * Run all handlers of the processor in order.
     * @return Bundle extras after processing
     */
    public Bundle runHandlers(Bundle extras) {
        for (BundleHandler handler: handlers)
            extras = handler.handle(extras, this.context);
        return extras;
    }
}
