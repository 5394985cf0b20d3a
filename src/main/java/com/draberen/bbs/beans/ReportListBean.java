/*
 * Wraps one page of report records: has_next arrives as a string rather than a boolean, and the
 * list key binds through the annotated field to RecordBean items, which stays null when the key is
 * absent.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportListBean {
    /**
     * 是否有下一页
     */
    @JsonProperty("has_next")
    private String hasNext;
    /**
     * 举报记录列表
     */
    @JsonProperty("list")
    private List<RecordBean> mRecordBeanList;


    public String getHasNext() {
        return hasNext;
    }

    public List<RecordBean> getRecordBeanList() {
        return mRecordBeanList;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public void setRecordBeanList(List<RecordBean> recordBeanList) {
        this.mRecordBeanList = recordBeanList;
    }
}
