package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result of a post, reply, upload or favourite request. Mapped from a "Message" object
 * (messageval, messagestr), or filled by hand from the answer's code, tid, aid and image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseMsgeBean {
    private String messageval;
    private String messagestr;
    private int code;
    private long tid;
    private int aid;
    private int image;

    public int getAid() {
        return aid;
    }

    public int getCode() {
        return code;
    }

    public String getMessagestr() {
        return messagestr;
    }

    public String getMessageval() {
        return messageval;
    }

    public long getTid() {
        return tid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setMessagestr(String messagestr) {
        this.messagestr = messagestr;
    }

    public void setMessageval(String messageval) {
        this.messageval = messageval;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
