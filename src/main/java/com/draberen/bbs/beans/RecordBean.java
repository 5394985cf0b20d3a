/*
 * Holds one report record from JSON, mapping six snake_case keys onto public string fields; unlike
 * ReportListBean it has no ignore-unknown annotation, and @EBean pairs it with RecordBean_ for
 * instances tied to a Context.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.androidannotations.annotations.EBean;

@EBean
public class RecordBean {
    /**
     * 举报ID
     */
    @JsonProperty("report_id")
    public String reportID;
    /**
     * 被举报帖
     */
    @JsonProperty("report_title")
    public String reportTitle;
    /**
     * 举报理由
     */
    @JsonProperty("report_reason")
    public String reportReason;
    /**
     * 举报状态
     */
    @JsonProperty("report_stat")
    public String reportStat;
    /**
     * 举报类型
     */
    @JsonProperty("report_type")
    public String reportType;
    /**
     * 举报时间
     */
    @JsonProperty("report_time")
    public String reportTime;


    public RecordBean() {
        super();
    }
}
