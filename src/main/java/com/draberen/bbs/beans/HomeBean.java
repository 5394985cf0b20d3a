/*
 * Holds the home page payload: focus images, the thread list, hot news, the isSigned string,
 * recommended forums, a thread count and a notice. The lists start empty and isSigned starts at
 * "0", so keys absent from the JSON leave usable defaults rather than nulls. equals and hashCode
 * cover the same seven fields, which keeps them consistent when instances are compared or used as
 * keys.
 */
package com.draberen.bbs.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBean {

    private List<FocusImageBean> focusImageList = new ArrayList<>();

    private List<ThreadBean> threadlist = new ArrayList<>();

    public List<HotNewsBean> hotNewsList = new ArrayList<>();

    public String isSigned = "0";

    public List<HotTagBean> recommendForumList = new ArrayList<>();
    private int threadCount;
    /**
     * notice
     */
    @JsonProperty("notice")
    private UserNoticeBean userNoticeBean;

    /**
     * The JSON key focusImage is bound through this getter's annotation.
     */
    @JsonProperty("focusImage")
    public List<FocusImageBean> getFocusImageList() {
        return focusImageList;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public List<ThreadBean> getThreadlist() {
        return threadlist;
    }

    public UserNoticeBean getUserNoticeBean() {
        return userNoticeBean;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setThreadlist(List<ThreadBean> threadlist) {
        this.threadlist = threadlist;
    }

    public void setUserNoticeBean(UserNoticeBean userNoticeBean) {
        this.userNoticeBean = userNoticeBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeBean)) return false;

        HomeBean homeBean = (HomeBean) o;

        // The primitive count is compared first, then each reference field with a null-safe test
        // where two nulls count as equal; list equality rests on the element types' own equals.
        if (threadCount != homeBean.threadCount) return false;
        if (focusImageList != null ? !focusImageList.equals(homeBean.focusImageList) : homeBean.focusImageList != null)
            return false;
        if (threadlist != null ? !threadlist.equals(homeBean.threadlist) : homeBean.threadlist != null) return false;
        if (hotNewsList != null ? !hotNewsList.equals(homeBean.hotNewsList) : homeBean.hotNewsList != null)
            return false;
        if (isSigned != null ? !isSigned.equals(homeBean.isSigned) : homeBean.isSigned != null) return false;
        if (recommendForumList != null ? !recommendForumList.equals(homeBean.recommendForumList) : homeBean.recommendForumList != null)
            return false;
        return userNoticeBean != null ? userNoticeBean.equals(homeBean.userNoticeBean) : homeBean.userNoticeBean == null;

    }

    @Override
    public int hashCode() {
        // Starts from focusImageList and folds in each later field as 31 * result + its hash, with
        // null giving 0; if every other field hashed to 0, a threadCount of 3 gives 3 at its step
        // and 93 after the final userNoticeBean step.
        int result = focusImageList != null ? focusImageList.hashCode() : 0;
        result = 31 * result + (threadlist != null ? threadlist.hashCode() : 0);
        result = 31 * result + (hotNewsList != null ? hotNewsList.hashCode() : 0);
        result = 31 * result + (isSigned != null ? isSigned.hashCode() : 0);
        result = 31 * result + (recommendForumList != null ? recommendForumList.hashCode() : 0);
        result = 31 * result + threadCount;
        result = 31 * result + (userNoticeBean != null ? userNoticeBean.hashCode() : 0);
        return result;
    }

    /**
     * Recommended forum entry passed as a Parcelable; writeToParcel writes fid, name and
     * description, and the Parcel constructor reads them back in that same order.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HotTagBean implements Parcelable {
        public int fid;
        public String name;
        public String description;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.fid);
            dest.writeString(this.name);
            dest.writeString(this.description);
        }

        public HotTagBean() {
        }

        protected HotTagBean(Parcel in) {
            this.fid = in.readInt();
            this.name = in.readString();
            this.description = in.readString();
        }

        /**
         * Rebuilds instances through the protected Parcel constructor, and newArray only
         * allocates.
         */
        public static final Creator<HotTagBean> CREATOR = new Creator<HotTagBean>() {
            @Override
            public HotTagBean createFromParcel(Parcel source) {
                return new HotTagBean(source);
            }

            @Override
            public HotTagBean[] newArray(int size) {
                return new HotTagBean[size];
            }
        };
    }
}
