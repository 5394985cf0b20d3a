/*
 * Holds four string settings (uri, md5, version, update_time) read from JSON by Jackson. Each
 * starts empty, so a key absent from the JSON leaves an empty string rather than null, and unknown
 * keys are skipped.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingConfigBean {
	private String uri = "";
	private String md5 = "";
	private String version = "";
	private String update_time = "";

	public String getMd5() {
		return md5;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getUri() {
		return uri;
	}

	public String getVersion() {
		return version;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
