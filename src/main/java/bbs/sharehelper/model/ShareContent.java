/*
 * Holds a shared article's title, links, thumbnail and description with no setters. Values are
 * stored as given, with no null or format checks, and read back through getters.
 */
package bbs.sharehelper.model;

public class ShareContent {

     /*
     title: 分享文章的标题
     wxurl: 用于分享至微信时的内容
     url: 用于分享至微博和新浪博客
     thumbnail: 缩略图地址
     description: 描述

     */

    private String title;
    private String wxUrl;
    private String url;
    private String thumbnail;
    private String description;

    public ShareContent(String title, String wxUrl, String url, String thumbnail, String description) {
        this.title = title;
        this.wxUrl = wxUrl;
        this.url = url;
        this.thumbnail = thumbnail;
        this.description = description;
    }

    /**
     * Returns the description passed to the constructor.
     */
    public String getDesctiption() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWxUrl() {
        return wxUrl;
    }
}
