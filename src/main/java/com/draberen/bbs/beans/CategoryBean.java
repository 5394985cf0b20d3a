package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the forum index's catlist: a category and the fids of its forums, in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryBean {
    private int fid;
    private String name;
    private int[] forums = new int[0];

    public int getFid() {
        return fid;
    }

    public int[] getForums() {
        return forums;
    }

    public String getName() {
        return name;
    }
}
