/*
 * Holds a single counter, newmypost, bound from JSON. equals and hashCode both rest on that value
 * alone; for example, two beans holding 3 are equal and both hash to 3.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserNoticeBean implements Serializable {
	private int newmypost;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The getClass comparison means a subclass instance never equals a UserNoticeBean.
		if (o == null || UserNoticeBean.class != o.getClass())
			return false;
		UserNoticeBean that = (UserNoticeBean) o;
		return newmypost == that.getNewmypost();
	}

	public int getNewmypost() {
		return newmypost;
	}

	@Override
	public int hashCode() {
		return newmypost;
	}

	public void setNewmypost(int newmypost) {
		this.newmypost = newmypost;
	}
}
