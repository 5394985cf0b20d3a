/*
 * Client side of the courier: transact forwards a call code and argument Parcel to a content
 * provider at the given URI through the "execTransact" provider call that Courier answers, then
 * copies the returned Bundle back into the reply Parcel. Instances are made only through create,
 * which rejects an empty URI.
 */
package com.bytedance.frameworks.plugin.core;

import android.annotation.TargetApi;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;

public class UriCourier implements Transactable {

    private String url;

    private UriCourier(String url) {
        this.url = url;
    }

    public static Transactable create(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is blank");
        }
        return new UriCourier(url);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transact(int code, Parcel data, Parcel reply) {

        try {
            data.setDataPosition(0x00);
            Parcel parcel = Parcel.obtain();
            // The code is written first so Courier.call can read it back as the first int; data is
            // recycled, so callers must not reuse it.
            parcel.writeInt(code);
            parcel.appendFrom(data, 0, data.dataSize());
            data.recycle();

            Bundle in = Courier.parcelToBundle(parcel);
            Bundle result = new Bundle();
            ContentResolver resolver = PluginApplication.getAppContext().getContentResolver();
            Uri callUri = Uri.parse(url);

            // Below API 17 the resolver's call is used directly; newer versions go through an
            // unstable client that is released in finally.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                result = resolver.call(callUri, "execTransact", null, in);
            } else {
                ContentProviderClient client = null;
                try {
                    client = resolver.acquireUnstableContentProviderClient(callUri);
                    // If no provider matches or a RemoteException occurs, result stays an empty
                    // Bundle.
                    if (client != null) {
                        result = client.call("execTransact", null, in);
                    }
                } catch (RemoteException e) {
                    // keep the empty result
                } finally {
                    if (client != null) {
                        client.release();
                    }
                }
            }

            // A null result from resolver.call becomes an empty Parcel in bundleToParcel; the
            // reply is appended at its current position and then rewound so the caller reads from
            // the start.
            parcel = Courier.bundleToParcel(result);
            reply.appendFrom(parcel, 0, parcel.dataSize());
            reply.setDataPosition(0);
            parcel.recycle();

        } catch (Throwable e) {
            // failures leave the reply untouched and are passed on to the caller
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RuntimeException(e);
        }
    }

}
