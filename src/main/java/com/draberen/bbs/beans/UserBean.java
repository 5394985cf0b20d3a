/*
 * Holds a user's profile and counters bound from JSON by Jackson, with server keys renamed onto
 * Java fields, such as threads to themesNum, posts to postsNum and myFavoriteThread to
 * favoriteNum. The class is Serializable, so serializing an instance with a non-null groupBean
 * needs UserGroupBean to be Serializable as well.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBean implements Serializable {
	/**
	 * Public and without accessors, filled by Jackson straight from avatar_static.
	 */
	@JsonProperty("avatar_static")
	public String iconUrl;
	@JsonProperty("uid")
	private int uid;

	@JsonProperty("username")
	private String userName;

	@JsonProperty("threads")
	private int themesNum;

	@JsonProperty("posts")
	private int postsNum;

	@JsonProperty("myFavoriteThread")
	private int favoriteNum;

	/**
	 * The registration date stays as the string the JSON gave, unparsed.
	 */
	@JsonProperty("regdate")
	private String registedDate;
	@JsonProperty("oltime")
	private int onLineTime;
	@JsonProperty("group")
	private UserGroupBean groupBean;
	@JsonProperty("credits")
	private int creditsNum;
	@JsonProperty("friends")
	private int firendsNum;
	private UserNoticeBean userNoticeBean;
	/**
	 * A string rather than a boolean, stored exactly as read.
	 */
	private String allowPostImage;
	@JsonProperty("newprompt")
	private int newPrompt; // 是否有新消息提醒
	/**
	 * Public and unannotated, so Jackson matches it by its own name. It starts empty, so an absent
	 * key leaves it empty rather than null.
	 */
	public String signInfo = "";

	public String getAllowPostImage() {
		return allowPostImage;
	}

	public int getCreditsNum() {
		return creditsNum;
	}

	public int getFavoriteNum() {
		return favoriteNum;
	}

	public int getFirendsNum() {
		return firendsNum;
	}

	public UserGroupBean getGroupBean() {
		return groupBean;
	}

	public int getNewPrompt() {
		return newPrompt;
	}

	public int getOnLineTime() {
		return onLineTime;
	}

	public int getPostsNum() {
		return postsNum;
	}

	public String getRegistedDate() {
		return registedDate;
	}

	public int getThemesNum() {
		return themesNum;
	}

	public int getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public UserNoticeBean getUserNoticeBean() {
		return userNoticeBean;
	}

	public void setAllowPostImage(String allowPostImage) {
		this.allowPostImage = allowPostImage;
	}

	public void setCreditsNum(int creditsNum) {
		this.creditsNum = creditsNum;
	}

	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public void setFirendsNum(int firendsNum) {
		this.firendsNum = firendsNum;
	}

	public void setGroupBean(UserGroupBean groupBean) {
		this.groupBean = groupBean;
	}

	public void setNewPrompt(int newPrompt) {
		this.newPrompt = newPrompt;
	}

	public void setOnLineTime(int onLineTime) {
		this.onLineTime = onLineTime;
	}

	public void setPostsNum(int postsNum) {
		this.postsNum = postsNum;
	}

	public void setRegistedDate(String registedDate) {
		this.registedDate = registedDate;
	}

	public void setThemesNum(int themesNum) {
		this.themesNum = themesNum;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNoticeBean(UserNoticeBean userNoticeBean) {
		this.userNoticeBean = userNoticeBean;
	}

}
