/*
 * Represents one forum thread or reply as Jackson reads it from JSON, and carries it between
 * Android components as a Parcelable. Replies are nested ThreadBeans in repliesBeans, so
 * parceling, equals and hashCode all recurse into them. The icon string becomes a drawable id
 * through getIconResId and the nested BugStatus table. Only some of the fields cross a parcel, and
 * writeToParcel and the Parcel constructor must list them in the same order.
 */
package com.draberen.bbs.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的数据bean
 * 包含用户对帖子的操作，收藏，回复等
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThreadBean implements Parcelable {
	/**
	 * Ids are longs except fid, and hashCode folds each long down to an int.
	 */
	private long tid;
	private int fid;
	private long pid;
	private String author;
	private long authorid;
	public String groupicon;//用户等级
	private long uid;
	private String subject;
	private String dateline;
	/**
	 * views and replies keep the strings the JSON gave, and nothing here parses them to numbers.
	 */
	private String views;
	private String replies;
	private int attachment;//是否有附件
	private long dbdateline;
	/**
	 * Kept as a string. getIconResId parses it only when it reads as an integer.
	 */
	private String icon; // 1:已加入列表，2：已修复，9：待加入列表

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@JsonProperty("icon_text")
	private String iconText;
	private int stamp;
	@JsonProperty("stamp_text")
	private String stampText;
	@JsonProperty("stamp_url")
	private String stampUrl;

	private int displayorder;
	private int digest;
	private String message;// 帖子正文
	private int hidden;
	@JsonProperty("show_type")
	private int showType;// 帖子前显示的标签
	/**
	 * Replies come from the JSON key myReply, and each one is a full ThreadBean. The list starts
	 * empty rather than null, and the Parcel constructor fills this same list in place.
	 */
	@JsonProperty("myReply")
	private ArrayList<ThreadBean> repliesBeans = new ArrayList<ThreadBean>(); // 回复之中的信息

	/**
	 * Public, and also reachable through getAvatarUrl and setAvatarUrl. It is neither parceled nor
	 * compared in equals.
	 */
	@JsonProperty("avatar_static")
	public String avatarUrl;

	@JsonProperty("icon_url")
	private String iconUrl;

	@JsonProperty("is_favorite")
	private int isFavorite;
	/**
	 * Jackson fills these public fields directly, with no accessors. They are neither parceled nor
	 * part of equals or hashCode.
	 */
	@JsonProperty("display_manager_button")
	public String displayManageButton;
	// 手机型号
	@JsonProperty("phone_name")
	public String phoneName;
	// 手机型号是否高亮显示
	@JsonProperty("phone_high_light")
	public String phoneHighLight;
	/**
	 * The list read from images_url starts empty, but setImgs can replace it with null. It is not
	 * parceled and not compared in equals.
	 */
	@JsonProperty("images_url")
	private List<String> imgs = new ArrayList<String>();

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	public ThreadBean() {
	}

	public ArrayList<ThreadBean> getRepliesBeans() {
		return repliesBeans;
	}

	public void setRepliesBeans(ArrayList<ThreadBean> repliesBeans) {
		this.repliesBeans = repliesBeans;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int getStamp() {
		return stamp;
	}

	public void setStamp(int stamp) {
		this.stamp = stamp;
	}

	public String getStampText() {
		return stampText;
	}

	public void setStampText(String stampText) {
		this.stampText = stampText;
	}

	public String getStampUrl() {
		return stampUrl;
	}

	public void setStampUrl(String stampUrl) {
		this.stampUrl = stampUrl;
	}

	/**
	 * 获取图标资源ID
	 */
	public int getIconResId() {
		// -1 is the no-icon value, and hasIcon tests for it.
		int resId = -1;
		// The icon is parsed only when CommonUtils.isInteger accepts the text. For example, icon
		// "2" gives status 2 and the solved drawable, while "5" falls through BugStatus to -1.
		if (CommonUtils.isInteger(getIcon())) {
			int status = Integer.parseInt(getIcon());
			resId = BugStatus.getIconResId(status);
		}
		return resId;
	}

	/**
	 * True only for icon values that parse to 1, 2 or 9, the three statuses BugStatus maps.
	 */
	public boolean hasIcon() {
		return getIconResId() != -1;
	}

	public String getIconText() {
		return iconText;
	}

	public void setIconText(String iconText) {
		this.iconText = iconText;
	}

	public void setDbdateline(long dbdateline) {
		this.dbdateline = dbdateline;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * 获取帖子的id
	 */
	public long getTid() {
		return tid;
	}

	/**
	 * 设置帖子的id
	 */
	public void setTid(long tid) {
		this.tid = tid;
	}

	/**
	 * 获取帖子所在板块id
	 */
	public int getFid() {
		return fid;
	}

	/**
	 * 设置帖子所在板块id
	 */
	public void setFid(int fid) {
		this.fid = fid;
	}

	/**
	 * 获取帖子中回复的id
	 */
	public long getPid() {
		return pid;
	}

	/**
	 * 设置回复的id
	 */
	public void setPid(long pid) {
		this.pid = pid;
	}

	/**
	 * 获取作者名
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * 设置作者名
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * 获取作者id
	 */
	public long getAuthorid() {
		return authorid;
	}

	/**
	 * 设置作者id
	 */
	public void setAuthorid(long authorid) {
		this.authorid = authorid;
	}

	/**
	 * 获取用户等级
	 */
	public String getGroupicon() {
		return groupicon;
	}

	/**
	 * 设置用户等级
	 */
	public void setGroupicon(String groupicon) {
		this.groupicon = groupicon;
	}

	/**
	 * 获取该回复用户id
	 */
	public long getUid() {
		return uid;
	}

	/**
	 * 设置用户id
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * 获取主题
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * 设置主题
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * 回复时间
	 */
	public String getDateline() {
		return dateline;
	}

	/**
	 * 设置回复时间
	 *
	 * @param dateline 设置回复时间
	 */
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	/**
	 * 帖子查看次数
	 */
	public String getViews() {
		return views;
	}

	/**
	 * 设置查看次数
	 */
	public void setViews(String views) {
		this.views = views;
	}

	/**
	 * 获取回复数
	 */
	public String getReplies() {
		return replies;
	}

	/**
	 * 设置回复数
	 */
	public void setReplies(String replies) {
		this.replies = replies;
	}

	/**
	 * 是否有附件
	 */
	public int getAttachment() {
		return attachment;
	}

	/**
	 * 设置attachment
	 */
	public void setAttachment(int attachment) {
		this.attachment = attachment;
	}

	/**
	 * 获取用户发表回复的时间
	 */
	public long getDbdateline() {
		return dbdateline;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public int getDigest() {
		return digest;
	}

	public void setDigest(int digest) {
		this.digest = digest;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android rebuilds parceled ThreadBeans through this static CREATOR, and readTypedList also
	 * uses it for each nested reply.
	 */
	public static final Parcelable.Creator<ThreadBean> CREATOR = new Parcelable.Creator<ThreadBean>() {
		public ThreadBean createFromParcel(Parcel in) {
			return new ThreadBean(in);
		}

		public ThreadBean[] newArray(int size) {
			return new ThreadBean[size];
		}
	};

	/**
	 * Writes 18 scalar fields and then the replies list. icon, iconText, iconUrl, stamp,
	 * stampText, stampUrl, showType, imgs, avatarUrl and the public phone and button fields are
	 * not written, so a rebuilt bean has them at defaults: null, 0, or an empty imgs list. Any
	 * change here needs the same change at the same position in ThreadBean(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(tid);
		dest.writeInt(fid);
		dest.writeLong(pid);
		dest.writeString(author);
		dest.writeLong(authorid);
		dest.writeString(groupicon);
		dest.writeLong(uid);
		dest.writeString(subject);
		dest.writeString(dateline);
		dest.writeString(views);
		dest.writeString(replies);
		dest.writeInt(attachment);
		dest.writeLong(dbdateline);
		dest.writeInt(isFavorite);
		dest.writeInt(displayorder);
		dest.writeInt(digest);
		dest.writeString(message);
		dest.writeInt(hidden);
		// Each reply is written by its own writeToParcel, so replies nested inside replies are
		// written recursively.
		dest.writeTypedList(repliesBeans);
	}

	/**
	 * Reads in exactly the order writeToParcel writes. A mismatch would shift every later value
	 * into the wrong field.
	 */
	public ThreadBean(Parcel in) {
		tid = in.readLong();
		fid = in.readInt();
		pid = in.readLong();
		author = in.readString();
		authorid = in.readLong();
		groupicon = in.readString();
		uid = in.readLong();
		subject = in.readString();
		dateline = in.readString();
		views = in.readString();
		replies = in.readString();
		attachment = in.readInt();
		dbdateline = in.readLong();
		isFavorite = in.readInt();
		displayorder = in.readInt();
		digest = in.readInt();
		message = in.readString();
		hidden = in.readInt();
		// Fills the existing repliesBeans list, using CREATOR for each element. The field
		// initializer has already run before this body, so the list is not null here.
		in.readTypedList(repliesBeans, CREATOR);
	}

	/**
	 * Turns the parsed icon status into a drawable resource id. Any status other than its three
	 * constants yields -1.
	 */
	protected static class BugStatus {
		public static final int STATUS_INCLUDED = 1;
		public static final int STATUS_SOLVED = 2;
		public static final int STATUS_NEED_ADDED = 9;

		public static int getIconResId(int status) {
			int resId;
			switch (status) {
				case STATUS_INCLUDED:
					resId = R.drawable.icon_bugstatus_included;
					break;
				case STATUS_SOLVED:
					resId = R.drawable.icon_bugstatus_solved;
					break;
				case STATUS_NEED_ADDED:
					resId = R.drawable.icon_bugstatus_need;
					break;
				default:
					resId = -1;
					break;
			}
			return resId;
		}
	}

	/**
	 * Compares every parceled field plus icon, iconText, iconUrl, the stamp fields and showType.
	 * imgs, avatarUrl, displayManageButton, phoneName and phoneHighLight take no part. The
	 * instanceof test lets a subclass instance equal a ThreadBean.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ThreadBean)) return false;
		ThreadBean that = (ThreadBean) o;
		if (tid != that.tid) return false;
		if (fid != that.fid) return false;
		if (pid != that.pid) return false;
		if (authorid != that.authorid) return false;
		if (uid != that.uid) return false;
		if (attachment != that.attachment) return false;
		if (dbdateline != that.dbdateline) return false;
		if (isFavorite != that.isFavorite) return false;
		if (displayorder != that.displayorder) return false;
		if (digest != that.digest) return false;
		if (hidden != that.hidden) return false;
		if (stamp != that.stamp) return false;
		if (showType != that.showType) return false;
		// Each string field matches when both sides are null or both are equal.
		if (author != null ? !author.equals(that.author) : that.author != null) return false;
		if (groupicon != null ? !groupicon.equals(that.groupicon) : that.groupicon != null)
			return false;
		if (subject != null ? !subject.equals(that.subject) : that.subject != null) return false;
		if (dateline != null ? !dateline.equals(that.dateline) : that.dateline != null)
			return false;
		if (views != null ? !views.equals(that.views) : that.views != null) return false;
		if (replies != null ? !replies.equals(that.replies) : that.replies != null) return false;
		if (message != null ? !message.equals(that.message) : that.message != null) return false;
		if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
		if (iconText != null ? !iconText.equals(that.iconText) : that.iconText != null)
			return false;
		if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
		if (stampText != null ? !stampText.equals(that.stampText) : that.stampText != null)
			return false;
		if (stampUrl != null ? !stampUrl.equals(that.stampUrl) : that.stampUrl != null)
			return false;
		// ArrayList.equals compares replies pairwise in order through this same method, so nested
		// replies are compared recursively.
		return repliesBeans != null ? repliesBeans.equals(that.repliesBeans) : that.repliesBeans == null;
	}

	/**
	 * Combines exactly the fields equals compares, as 31 * result + value, so equal beans hash
	 * alike. Nested replies feed in through the list's hashCode.
	 */
	@Override
	public int hashCode() {
		// A long is folded by XOR of its high and low 32 bits. For example, tid 4294967297 (high
		// 1, low 1) gives 0.
		int result = (int) (tid ^ (tid >>> 32));
		result = 31 * result + fid;
		result = 31 * result + (int) (pid ^ (pid >>> 32));
		result = 31 * result + (author != null ? author.hashCode() : 0);
		result = 31 * result + (int) (authorid ^ (authorid >>> 32));
		result = 31 * result + (groupicon != null ? groupicon.hashCode() : 0);
		result = 31 * result + (int) (uid ^ (uid >>> 32));
		result = 31 * result + (subject != null ? subject.hashCode() : 0);
		result = 31 * result + (dateline != null ? dateline.hashCode() : 0);
		result = 31 * result + (views != null ? views.hashCode() : 0);
		result = 31 * result + (replies != null ? replies.hashCode() : 0);
		result = 31 * result + attachment;
		result = 31 * result + (int) (dbdateline ^ (dbdateline >>> 32));
		result = 31 * result + isFavorite;
		result = 31 * result + displayorder;
		result = 31 * result + digest;
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + hidden;
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		result = 31 * result + (iconText != null ? iconText.hashCode() : 0);
		result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
		result = 31 * result + stamp;
		result = 31 * result + (stampText != null ? stampText.hashCode() : 0);
		result = 31 * result + (stampUrl != null ? stampUrl.hashCode() : 0);
		result = 31 * result + showType;
		result = 31 * result + (repliesBeans != null ? repliesBeans.hashCode() : 0);
		return result;
	}
}
