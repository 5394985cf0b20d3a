/*
 * Forum entry whose name, fid 0 and empty category are fixed, whatever the inherited setters
 * store.
 */
package com.draberen.bbs.beans;

public class FirstPageForumBean extends ForumBean{

    @Override
    public String getName(){
        return "首页";
    }

    @Override
    public int getFid(){
        return 0;
    }

    @Override
    public String getCategoryName(){
        return "";
    }
}
