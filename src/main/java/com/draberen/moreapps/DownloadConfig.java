package com.draberen.moreapps;

/**
 * The packages of the other apps this app offers to download; DownloadHelper looks up each one's
 * stored download. None is configured here.
 */
public class DownloadConfig {
    public final String[] packages = {};
}
