/*
 * Holds one floor as Jackson maps it from the server's JSON, with unknown keys ignored and three
 * server keys renamed onto fields. writeToParcel and the Parcel constructor copy the same fourteen
 * scalar and string fields in one fixed sequence, so a floor rebuilt from a parcel carries an
 * empty attachment list and no image bean. The image bean is kept out of JSON by @JsonIgnore on
 * the field, its getter and its setter, so it is only filled through setmImagesBean.
 */
package com.draberen.bbs.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One floor of a thread (an entry of viewthread's postlist). first is 1 for the opening post.
 * Parcelable so a floor can be handed to the reply screen; attachments and the image cache are
 * not parceled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RepliesBean implements Parcelable {
    private long pid;
    private long tid;
    private int first;
    private int position;
    private String author;
    private long authorid;
    @JsonProperty("avatar_static")
    private String avatarUrl;
    public String groupicon;
    private long dbdateline;
    private String message;
    @JsonProperty("phone_name")
    public String phoneName;
    @JsonProperty("phone_high_light")
    public String phoneHighLight;
    private String replyWrapTitle;
    private String replyWrapContent;
    /**
     * Starts as an empty list, so a floor whose JSON has no attachments, or one rebuilt from a
     * parcel, gives an empty list to getAttachments rather than null.
     */
    private List<Attachment> attachments = new ArrayList<Attachment>();
    @JsonIgnore
    private DetailFloorImagesBean mImagesBean;

    /**
     * Jackson needs this no-argument constructor to create the bean before it fills the fields.
     */
    public RepliesBean() {
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getAuthor() {
        return author;
    }

    public long getAuthorid() {
        return authorid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getDbdateline() {
        return dbdateline;
    }

    public int getFirst() {
        return first;
    }

    public String getMessage() {
        return message;
    }

    public long getPid() {
        return pid;
    }

    public int getPosition() {
        return position;
    }

    public String getReplyWrapContent() {
        return replyWrapContent;
    }

    public String getReplyWrapTitle() {
        return replyWrapTitle;
    }

    public long getTid() {
        return tid;
    }

    @JsonIgnore
    public DetailFloorImagesBean getmImagesBean() {
        return mImagesBean;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JsonIgnore
    public void setmImagesBean(DetailFloorImagesBean mImagesBean) {
        this.mImagesBean = mImagesBean;
    }

    /**
     * Zero because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild floors, and arrays of them, from a
     * parcel.
     */
    public static final Parcelable.Creator<RepliesBean> CREATOR = new Parcelable.Creator<RepliesBean>() {
        public RepliesBean createFromParcel(Parcel in) {
            return new RepliesBean(in);
        }

        public RepliesBean[] newArray(int size) {
            return new RepliesBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in RepliesBean(Parcel).
        dest.writeLong(pid);
        dest.writeLong(tid);
        dest.writeInt(first);
        dest.writeInt(position);
        dest.writeString(author);
        dest.writeLong(authorid);
        dest.writeString(avatarUrl);
        dest.writeString(groupicon);
        dest.writeLong(dbdateline);
        dest.writeString(message);
        dest.writeString(phoneName);
        dest.writeString(phoneHighLight);
        dest.writeString(replyWrapTitle);
        dest.writeString(replyWrapContent);
    }

    /**
     * A moved or dropped read shifts every value after it into the wrong field. Fields that are
     * never written, attachments and mImagesBean, keep their initial values: an empty list and
     * null.
     */
    protected RepliesBean(Parcel in) {
        pid = in.readLong();
        tid = in.readLong();
        first = in.readInt();
        position = in.readInt();
        author = in.readString();
        authorid = in.readLong();
        avatarUrl = in.readString();
        groupicon = in.readString();
        dbdateline = in.readLong();
        message = in.readString();
        phoneName = in.readString();
        phoneHighLight = in.readString();
        replyWrapTitle = in.readString();
        replyWrapContent = in.readString();
    }

    /**
     * One attachment of a floor. The file is at url + attachment; attachimg and isimage are 1 for
     * images.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment {
        private String url;
        private String attachment;
        private int attachimg;
        private int isimage;
        private String filename;
        private String description;

        public int getAttachimg() {
            return attachimg;
        }

        public String getAttachment() {
            return attachment;
        }

        public String getDescription() {
            return description;
        }

        public String getFilename() {
            return filename;
        }

        public int getIsimage() {
            return isimage;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Only the base url can be replaced after mapping; the other attachment fields come from
         * the JSON alone.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
