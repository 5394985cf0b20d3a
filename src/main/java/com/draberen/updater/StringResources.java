/*
 * Holds integer IDs for the updater's string resources, for calls that take a string resource id,
 * such as ToastUtils.showToastResource.
 */
package com.draberen.updater;

/**
 * The values must match the IDs that the resource build assigns to these strings, or lookups show
 * the wrong text or fail. Because they are static final ints, they are inlined into callers at
 * compile time, so any code that uses them must be recompiled when a value changes.
 */
public final class StringResources {
	public static final int action_settings = 0x7f0f006a;
	public static final int app_name = 0x7f0f007f;
	public static final int auto_update_var_wifi = 0x7f0f0099;
	public static final int check_update = 0x7f0f00bf;
	public static final int check_update_fail = 0x7f0f00c0;
	public static final int check_update_message = 0x7f0f00c1;
	public static final int force_update__var_mobile = 0x7f0f014f;
	public static final int force_update__var_wifi = 0x7f0f0150;
	public static final int hello_world = 0x7f0f016e;
	public static final int no_network = 0x7f0f01d8;
	public static final int no_updated_version = 0x7f0f01de;
	public static final int os_update_dlg_cancel_btn = 0x7f0f01e7;
	public static final int os_update_dlg_msg = 0x7f0f01e8;
	public static final int os_update_dlg_ok_btn = 0x7f0f01e9;
	public static final int os_update_dlg_title = 0x7f0f01ea;
	public static final int ota_upate_hint = 0x7f0f01eb;
	public static final int system_downloader_err = 0x7f0f0301;
	public static final int update_cancel = 0x7f0f032b;
	public static final int update_download = 0x7f0f032c;
	public static final int update_install = 0x7f0f032d;
	public static final int updating = 0x7f0f032e;
}
