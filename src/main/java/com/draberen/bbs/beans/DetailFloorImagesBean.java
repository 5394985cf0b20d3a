/*
 * Collects layout params for a floor's images keyed by position, keeps a running sum of their
 * heights, and stores one string of image URLs.
 */
package com.draberen.bbs.beans;

import android.view.ViewGroup;

import java.util.HashMap;

public class DetailFloorImagesBean {
    private HashMap<Integer, ViewGroup.LayoutParams> mImagesParams = new HashMap<>();
    private String mAllImagesUrls;
    private int mTotalImagesHeight = 0;

    public void addmImagesParams(int position, ViewGroup.LayoutParams params) {

        mImagesParams.put(position, params);
        // The total adds params.height as given on every call, so adding a position again counts
        // its height again, and negative sizes such as WRAP_CONTENT lower the sum.
        mTotalImagesHeight += params.height;
    }

    public String getmAllImagesUrls() {
        return mAllImagesUrls;
    }

    public HashMap<Integer, ViewGroup.LayoutParams> getmImagesParams() {
        return mImagesParams;
    }

    public int getmTotalImagesHeight() {
        return mTotalImagesHeight;
    }

    public void setmAllImagesUrls(String mAllImagesUrls) {
        this.mAllImagesUrls = mAllImagesUrls;
    }

}
