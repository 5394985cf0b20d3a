/*
 * Carries numbered calls between processes through a content provider: UriCourier packs a call
 * code and its argument Parcel into a Bundle and sends it as the provider call "execTransact", and
 * this provider unpacks it, runs onTransact and returns the reply as a Bundle. bundleToParcel and
 * parcelToBundle are inverses that strip or restore the Bundle's two header ints, so the raw
 * argument Parcel passes through Bundle transport unchanged. The standard query, insert, update,
 * delete and getType methods do nothing.
 */
package com.bytedance.frameworks.plugin.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

public class Courier extends ContentProvider implements Transactable {

    @Override
    public boolean onCreate() {

        return false;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {

        return 0;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {

        return null;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
                        final String sortOrder) {

        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
                      final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {

        return null;
    }

    @Override
    public void transact(final int code, final Parcel data, final Parcel reply) {
        try {
            // onTransact is the hook subclasses override; the base version reads nothing and
            // leaves the reply empty.
            onTransact(code, data, reply);
        } catch (Exception e) {
            // Rewinding to 0 makes the exception start the reply instead of following whatever
            // onTransact had already written.
            reply.setDataPosition(0);
            reply.writeException(e);
        }
        // data is recycled here even when onTransact throws, so callers must not touch it after
        // transact returns.
        data.recycle();
    }

    protected void onTransact(final int code, final Parcel data, final Parcel reply) {

    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!TextUtils.isEmpty(method) && "execTransact".equals(method)) {
            Parcel data = bundleToParcel(extras);
            Parcel reply = Parcel.obtain();
            // The first int of the unpacked extras is the call code; the rest stays in data for
            // onTransact to read. parcelToBundle recycles reply after copying it.
            transact(data.readInt(), data, reply);
            return parcelToBundle(reply);
        }
        return Bundle.EMPTY;
    }

    public static Parcel bundleToParcel(Bundle bundle) {
        if (bundle == null) {
            return Parcel.obtain();
        }
        Parcel oldData = Parcel.obtain();
        bundle.writeToParcel(oldData, 0x00);
        oldData.setDataPosition(0x00);
        // skip length & magic
        oldData.readInt();
        oldData.readInt();
        // The payload starts after those two ints; copying from there up to dataSize gives a
        // Parcel that holds only the Bundle's contents, rewound to position 0.
        int readOffset = oldData.dataPosition();
        int dataSize = oldData.dataSize();
        int length = dataSize - readOffset;

        Parcel newData = Parcel.obtain();
        newData.appendFrom(oldData, readOffset, length);
        newData.setDataPosition(0x00);
        oldData.recycle();

        return newData;
    }

    public static Bundle parcelToBundle(Parcel data) {
        if (data == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        data.setDataPosition(0);
        Parcel tempMediaParcel = Parcel.obtain();
        int dataSize = data.dataSize();
        tempMediaParcel.writeInt(dataSize);
        // Restores the size and magic header that bundleToParcel strips, so readFromParcel accepts
        // the raw payload; the input Parcel is recycled afterwards.
        tempMediaParcel.writeInt(0x4C444E42);
        tempMediaParcel.appendFrom(data, 0, dataSize);
        tempMediaParcel.setDataPosition(0);
        bundle.readFromParcel(tempMediaParcel);
        data.recycle();
        return bundle;
    }

}
