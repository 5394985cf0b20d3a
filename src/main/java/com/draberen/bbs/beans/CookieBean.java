/*
 * Holds a parsed cookie response: errno stays -1 unless the JSON sets it, and every cookie
 * attribute, including httpOnly and secure, is kept as text.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CookieBean {

	public int errno = -1;
	
	public List<Cookie> data;
	
	public static class Cookie {
		public String domain;
		public String cookieName;
		public String value;
		public String path;
		public String expire;
		public String httpOnly;
		public String secure;
	}
	
}
