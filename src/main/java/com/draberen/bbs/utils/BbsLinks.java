/*
 * Builds forum-specific strings: an avatar icon URL for a user id, passed through
 * ServerUrls.apply, and a BBCode quote block used when replying to a post.
 */
package com.draberen.bbs.utils;

import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.network.ServerUrls;

public class BbsLinks {
    public static String buildIconUrl(long uid){
        return ServerUrls.apply("http://bbs.forum.example/api/mobile/index.php?version=4&module=app&action=ico&fid=" + uid);

    }

    // builds a [quote] block that links back to the quoted post
    public static String buildQuote(RepliesBean post){
        // The result is a small grey header that links to the post by pid and tid and shows the
        // author, " 发表于 " and the time from DateUtils2.formatTimestamp. A newline follows, then
        // the message after CommonUtils.stripHtml, all inside [quote]...[/quote].
        return "[quote]"
                + "[size=2]"
                + "[url=forum.php?mod=redirect&goto=findpost&pid="
                + post.getPid()
                + "&ptid="
                + post.getTid()
                + "][color=#999999]"
                + post.getAuthor()
                + " 发表于 "
                + DateUtils2.formatTimestamp(post.getDbdateline())
                + "\n"
                + "[/color][/url][/size]"
                + CommonUtils.stripHtml(post.getMessage())
                + "[/quote]";
    }
}
