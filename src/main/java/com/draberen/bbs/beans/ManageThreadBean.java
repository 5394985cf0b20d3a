/*
 * Plain holder of two public strings, messagestr and messageval, with no logic.
 */
package com.draberen.bbs.beans;

public class ManageThreadBean {

	public String messagestr;
	
	public String messageval;
}
