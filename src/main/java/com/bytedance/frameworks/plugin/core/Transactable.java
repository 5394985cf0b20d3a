/*
 * Declares one call, transact, that carries a numbered request Parcel to a reply Parcel.
 */
package com.bytedance.frameworks.plugin.core;

import android.os.Parcel;

public interface Transactable {

    public void transact(int code, Parcel data, Parcel reply);

}
