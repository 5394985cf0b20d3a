package com.draberen.bbs.network;

/**
 * The one setting that points the app at another server: the system property bbs.server, e.g.
 * http://127.0.0.1:8980. Where it is set, apply puts it in place of the scheme and host of a
 * root URL; where it is unset, the URL is returned unchanged.
 */
public final class ServerUrls {

    public static String apply(String url) {
        String server = System.getProperty("bbs.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
