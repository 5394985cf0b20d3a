/*
 * Carries screenFlag and screenImage read from JSON by Jackson. Unknown keys are skipped, and a
 * missing screenFlag stays 0.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SplashBean {
	private int screenFlag;
	private String screenImage;

	public int getScreenFlag() {
		return screenFlag;
	}

	public String getScreenImage() {
		return screenImage;
	}

	public void setScreenFlag(int screenFlag) {
		this.screenFlag = screenFlag;
	}

	public void setScreenImage(String screenImage) {
		this.screenImage = screenImage;
	}

}
