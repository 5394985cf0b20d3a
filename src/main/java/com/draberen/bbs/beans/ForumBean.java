/*
 * Describes one forum, filled from JSON with unknown keys skipped and high_light mapped to
 * highLight. It can be passed between Android components as a Parcelable. Child forums sit in
 * sublist, which is written and read recursively through the same CREATOR, so a whole forum tree
 * travels in one parcel.
 */
package com.draberen.bbs.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForumBean implements Parcelable{

    private String name;

    private int fid;

    private String categoryName;

    private int todayposts;

    @JsonProperty("high_light")
    private String highLight;

    private String icon;

    private long threadcount;

    /**
     * Starts as an empty list so getSublist is non-null by default and the Parcel constructor has
     * a list to read children into.
     */
    private List<ForumBean> sublist = new ArrayList<ForumBean>();

    public ForumBean(){}

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * fid = 0 为首页
     * @return
     */
    public int getFid() {
        return fid;
    }

    public String getHighLight() {
        return highLight;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<ForumBean> getSublist() {
        return sublist;
    }

    public long getThreadCount() {
        return threadcount;
    }

    public int getTodayposts() {
        return todayposts;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFid(int fId) {
        this.fid = fId;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSublist(List<ForumBean> sublist) {
        this.sublist = sublist;
    }

    public void setThreadcount(long threadcount) {
        this.threadcount = threadcount;
    }

    public void setTodayposts(int todayposts) {
        this.todayposts = todayposts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString(){
        return "ForumBean{" +
                "fid=" + fid +
                ", name='" + name + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", todayposts=" + todayposts +
                ", threadcount=" + threadcount +
                ", sublist=" + sublist +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries fid, name, categoryName, todayposts, threadcount and sublist in this
        // order; the Parcel constructor reads them in the same order, so a field added to one side
        // must go in at the same position on the other.
        dest.writeInt(fid);
        dest.writeString(name);
        dest.writeString(categoryName);
        dest.writeInt(todayposts);
        dest.writeLong(threadcount);

        // Each child is written by its own writeToParcel, so the nesting in the parcel follows the
        // depth of the forum tree.
        dest.writeTypedList(sublist);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; readTypedList fills the already
     * created sublist, building each child through CREATOR.
     */
    public ForumBean(Parcel in){
        fid = in.readInt();
        name = in.readString();
        categoryName = in.readString();
        todayposts = in.readInt();
        threadcount = in.readLong();

        in.readTypedList(sublist, CREATOR);
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor and newArray
     * only allocates.
     */
    public static final Parcelable.Creator<ForumBean> CREATOR = new Creator<ForumBean>() {
        @Override
        public ForumBean createFromParcel(Parcel source) {
            return new ForumBean(source);
        }

        @Override
        public ForumBean[] newArray(int size) {
            return new ForumBean[size];
        }
    };
}
