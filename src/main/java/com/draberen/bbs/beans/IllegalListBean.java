/*
 * Wraps one page of violation records: has_next arrives as a string rather than a boolean, and the
 * list key binds through the annotated field to IllegalBean items, which stays null when the key
 * is absent.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IllegalListBean {
    /**
     * 是否有下一页
     */
    @JsonProperty("has_next")
    private String hasNext;
    /**
     * 违规记录列表
     */
    @JsonProperty("list")
    private List<IllegalBean> mIllegalBeanList;


    public String getHasNext() {
        return hasNext;
    }

    public List<IllegalBean> getIllegalBeanList() {
        return mIllegalBeanList;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public void setIllegalBeanList(List<IllegalBean> illegalBeanList) {
        this.mIllegalBeanList = illegalBeanList;
    }
}
