/*
 * Holds one page of a forum thread list parsed from JSON by Jackson. It carries forum details in
 * the nested ThreadForumBean, the page's threads, the paging fields has_next and tpp, a notice,
 * the thread types and a search result count. getNumOfTopThreads scans threadlist from the start
 * to count the pinned entries ahead of the first ordinary one, so threadlist must already be set.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ThreadListBean {
	@JsonProperty("forum")
	private ThreadForumBean forum;

	/**
	 * has_next and tpp arrive as plain ints. Nothing here interprets them.
	 */
	@JsonProperty("has_next")
	private int hasNext;
	@JsonProperty("notice")
	private UserNoticeBean userNoticeBean;
	@JsonProperty("threadtypes")
	private ThreadTypeBean threadTypeBean; // 版块分类

	@JsonProperty("tpp")
	private int tpp;
	/**
	 * Starts null rather than empty, and stays null when the JSON has no forum_threadlist key.
	 */
	@JsonProperty("forum_threadlist")
	private List<ThreadBean> threadlist = null;
	private String count; // number of search results

	public String getCount() {
		return count;
	}

	public ThreadForumBean getForum() {
		return forum;
	}

	public int getHasNext() {
		return hasNext;
	}

	/**
	 * 取得置顶帖子的数目
	 */
	public int getNumOfTopThreads() {
		// Counts pinned entries, those with a positive displayorder, and stops at the first entry
		// with displayorder 0. Negative values are neither counted nor stop the loop. For example,
		// orders [3, 3, 1, 0, 3] give 3.
		int numOfTopThreads = 0;
		// Throws NullPointerException while threadlist is still null.
		for (ThreadBean bean : threadlist) {
			if (bean.getDisplayorder() > 0) {
				numOfTopThreads++;
			}
			// The loop stops at the first 0. Any pinned entries after that point are never counted.
			if (bean.getDisplayorder() == 0) {
				break;
			}
		}
		return numOfTopThreads;
	}

	public ThreadTypeBean getThreadTypeBean() {
		return threadTypeBean;
	}

	public List<ThreadBean> getThreadlist() {
		return threadlist;
	}

	public int getTpp() {
		return tpp;
	}

	public UserNoticeBean getUserNoticeBean() {
		return userNoticeBean;
	}

	public void setForum(ThreadForumBean forum) {
		this.forum = forum;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public void setThreadTypeBean(ThreadTypeBean threadTypeBean) {
		this.threadTypeBean = threadTypeBean;
	}

	public void setThreadlist(List<ThreadBean> threadlist) {
		this.threadlist = threadlist;
	}

	public void setTpp(int tpp) {
		this.tpp = tpp;
	}

	public void setUserNoticeBean(UserNoticeBean userNoticeBean) {
		this.userNoticeBean = userNoticeBean;
	}

	/**
	 * 版块信息的bean
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ThreadForumBean {
		/**
		 * Forum details nested under the forum key. Only forum_style is renamed, and the other
		 * fields match JSON keys of their own names through their accessors.
		 */
		@JsonProperty("forum_style")
		private String forumStyle;
		private String icon;
		private int fid;
		private int posts;
		private int threads;
		/**
		 * Read from the JSON key threadcount through setThreadcount. The getter getThreadCount
		 * differs from it only in letter case.
		 */
		private int threadcount;
		private String fup;
		private String rules;
		private int picstyle;
		private int autoclose;
		private String name;
		private String password;

		public int getAutoclose() {
			return autoclose;
		}

		public int getFid() {
			return fid;
		}

		public String getForumStyle() {
			return forumStyle;
		}

		public String getFup() {
			return fup;
		}

		public String getIcon() {
			return icon;
		}

		public String getName() {
			return name;
		}

		public String getPassword() {
			return password;
		}

		public int getPicstyle() {
			return picstyle;
		}

		public int getPosts() {
			return posts;
		}

		public String getRules() {
			return rules;
		}

		public int getThreadCount() {
			return threadcount;
		}

		public int getThreads() {
			return threads;
		}

		public void setAutoclose(int autoclose) {
			this.autoclose = autoclose;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public void setForumStyle(String forumStyle) {
			this.forumStyle = forumStyle;
		}

		public void setFup(String fup) {
			this.fup = fup;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setPicstyle(int picstyle) {
			this.picstyle = picstyle;
		}

		public void setPosts(int posts) {
			this.posts = posts;
		}

		public void setRules(String rules) {
			this.rules = rules;
		}

		public void setThreadcount(int threadcount) {
			this.threadcount = threadcount;
		}

		public void setThreads(int threads) {
			this.threads = threads;
		}
	}
}
