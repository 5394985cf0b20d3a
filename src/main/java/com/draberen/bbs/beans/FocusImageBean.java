/*
 * Holds one banner with getters only; JSON keys it lacks are skipped.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One home-page banner. linkType 1 opens threadId, 2 opens url, 3 opens packageName as a URI.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FocusImageBean {
    private int id;
    private String imgUrl;
    private int linkType;
    private long threadId;
    private String url;
    private String packageName;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * A long, so thread ids beyond the int range still fit.
     */
    public long getThreadId() {
        return threadId;
    }

    public String getUrl() {
        return url;
    }
}
