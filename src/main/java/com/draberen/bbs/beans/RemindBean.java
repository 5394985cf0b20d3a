package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One notice about the user's posts. isnew is 1 while unread; from_idtype tells what caused it,
 * e.g. a moderator's deletion or closing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindBean extends ThreadBean {
    private int isnew;
    private String from_idtype = "";

    public String getFrom_idtype() {
        return from_idtype;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }
}
