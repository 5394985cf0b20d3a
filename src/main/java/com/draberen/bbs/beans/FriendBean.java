/*
 * Reuses the thread type for a friend entry: the JSON key uid lands in the tid field, and getTid
 * and setTid are overridden to read and write this class's own field. Beside it sit username and
 * the group values gourpid and gourpname.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendBean extends ThreadBean{

    @JsonProperty("uid")
    private long tid;

    private String username;

    private long gourpid;

    private String gourpname;

    public long getGourpid() {
        return gourpid;
    }

    public String getGourpname() {
        return gourpname;
    }

    @Override
    public long getTid() {
        return tid;
    }

    public String getUsername() {
        return username;
    }

    public void setGourpid(long gourpid) {
        this.gourpid = gourpid;
    }

    public void setGourpname(String gourpname) {
        this.gourpname = gourpname;
    }

    @Override
    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
