/*
 * Holds one violation record from JSON, mapping six snake_case keys onto public string fields;
 * unlike IllegalListBean it has no ignore-unknown annotation, and @EBean pairs it with
 * IllegalBean_ for instances tied to a Context.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.androidannotations.annotations.EBean;

@EBean
public class IllegalBean {
    /**
     * 举报ID
     */
    @JsonProperty("report_id")
    public String reportID;
    /**
     * 违规标题
     */
    @JsonProperty("illegal_title")
    public String reportTitle;
    /**
     * 违规理由
     */
    @JsonProperty("illegal_reason")
    public String reportReason;
    /**
     * 违规状态
     */
    @JsonProperty("illegal_stat")
    public String reportStat;
    /**
     * 举报类型
     */
    @JsonProperty("report_type")
    public String reportType;
    /**
     * 完成时间
     */
    @JsonProperty("finish_time")
    public String reportTime;


    public IllegalBean() {
        super();
    }
}
