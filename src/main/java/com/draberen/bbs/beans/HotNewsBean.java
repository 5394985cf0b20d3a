/*
 * Carries one hot news item, parsed from JSON with unknown keys skipped and avatar_static mapped
 * to avatarUrl, and passed between components as a Parcelable. equals, hashCode and the parcel
 * format each cover the same eleven fields. A new field has to be added to all three, or equality
 * and the parcel round trip drift apart.
 */
package com.draberen.bbs.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 热点新闻
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotNewsBean implements Parcelable{

    public long threadId;

    public String title;

    public String author;

    public String views;

    public String replies;

    public long authorid;

    public String groupicon;

    public String createTime;

    public String imageUrl;

    public String description;

    @JsonProperty("avatar_static")
    public String avatarUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HotNewsBean)) return false;

        HotNewsBean that = (HotNewsBean) o;

        // The two long ids are compared first as primitive checks; each string then uses a
        // null-safe test where two nulls match.
        if (threadId != that.threadId) return false;
        if (authorid != that.authorid) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (author != null ? !author.equals(that.author) : that.author != null) return false;
        if (views != null ? !views.equals(that.views) : that.views != null) return false;
        if (replies != null ? !replies.equals(that.replies) : that.replies != null) return false;
        if (groupicon != null ? !groupicon.equals(that.groupicon) : that.groupicon != null)
            return false;
        if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)
            return false;
        return description != null ? description.equals(that.description) : that.description == null;

    }

    @Override
    public int hashCode() {
        // A long is folded to int by XORing its high and low halves: threadId 4294967301, which is
        // 2^32 + 5, gives 1 ^ 5 = 4; each later field is mixed in as 31 * result + its hash, with
        // null counting as 0.
        int result = (int) (threadId ^ (threadId >>> 32));
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (views != null ? views.hashCode() : 0);
        result = 31 * result + (replies != null ? replies.hashCode() : 0);
        result = 31 * result + (int) (authorid ^ (authorid >>> 32));
        result = 31 * result + (groupicon != null ? groupicon.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: longs at positions one and six and nine strings
        // around them; the Parcel constructor must read in exactly this order or values shift into
        // the wrong fields.
        dest.writeLong(threadId);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(views);
        dest.writeString(replies);
        dest.writeLong(authorid);
        dest.writeString(groupicon);
        dest.writeString(createTime);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(avatarUrl);
    }

    /**
     * The no-argument constructor is what Jackson uses to create an instance before filling the
     * public fields.
     */
    public HotNewsBean() {
    }

    /**
     * Mirrors writeToParcel field by field; reading a long where a string was written would
     * misalign every field after it.
     */
    protected HotNewsBean(Parcel in) {
        this.threadId = in.readLong();
        this.title = in.readString();
        this.author = in.readString();
        this.views = in.readString();
        this.replies = in.readString();
        this.authorid = in.readLong();
        this.groupicon = in.readString();
        this.createTime = in.readString();
        this.imageUrl = in.readString();
        this.description = in.readString();
        this.avatarUrl = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates.
     */
    public static final Parcelable.Creator<HotNewsBean> CREATOR = new Parcelable.Creator<HotNewsBean>() {
        @Override
        public HotNewsBean createFromParcel(Parcel source) {
            return new HotNewsBean(source);
        }

        @Override
        public HotNewsBean[] newArray(int size) {
            return new HotNewsBean[size];
        }
    };
}
