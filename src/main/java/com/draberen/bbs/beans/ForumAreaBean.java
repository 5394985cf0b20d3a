package com.draberen.bbs.beans;

import java.util.List;

/**
 * A forum category with the forums attached to it. Built by the client, not parsed.
 */
public class ForumAreaBean {
    private int fid;
    private String name;
    private List<ForumBean> forumBeanList;

    public int getFid() {
        return fid;
    }

    public List<ForumBean> getForumBeanList() {
        return forumBeanList;
    }

    public String getName() {
        return name;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setForumBeanList(List<ForumBean> forumBeanList) {
        this.forumBeanList = forumBeanList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
