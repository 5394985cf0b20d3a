/*
 * Turns a post's HTML message into a standalone page. buildReplyHtml appends links for non-image
 * attachments, then wrapHtml wraps everything in a document that loads a stylesheet and two
 * scripts from the app's assets.
 */
package com.draberen.bbs.utils;

import android.text.TextUtils;

import com.draberen.bbs.beans.RepliesBean;

import java.util.List;

public class PostHtml {

    /**
     * oldHtml must be non-null, since replaceAll is called on it; the message is otherwise
     * inserted unchanged.
     */
    public static String wrapHtml(String oldHtml) {
        StringBuilder html = new StringBuilder();
        //normalize br tag
        oldHtml = oldHtml.replaceAll("<br(>|/>)", "<div class='sp_div'/>");
        html.append("<html>")
                .append("<head>")
                .append("<meta charset='utf-8'>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, " +
                        "user-scalable=no\">")
                .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/content.css\">")
                .append(" <script type=\"text/javascript\" src=\"file:///android_asset/js/zepto.min.js\"></script>\n")
                .append(" <script type=\"text/javascript\" src=\"file:///android_asset/js/app.js\"></script>")
                .append("</head>")
                .append("<body>")
                .append("<div class=\"article-body\">")
                .append(oldHtml)
                .append("</div></body>")
                .append("</html>");

        return html.toString();
    }

    /**
     * Returns "" for a null or empty list. Only attachments with a non-empty URL and getIsimage()
     * equal to 0 produce links. The href is the URL joined to the attachment value and
     * HTML-escaped; the text is the escaped filename, shown as "null" if missing.
     */
    private static String buildAttachmentLinks(RepliesBean postBean){
        StringBuilder sb = new StringBuilder();
        List<RepliesBean.Attachment> attachments = postBean.getAttachments();
        if(attachments == null || attachments.size() == 0){
            return "";
        }
        for(int i=0; i<attachments.size(); i++){
            RepliesBean.Attachment attachmentBean = attachments.get(i);
            BbsLog.debug("details attachment.getUrl()= "+attachmentBean.getUrl()+", attachment.getAttachment()= "+attachmentBean.getAttachment());
            if (!TextUtils.isEmpty(attachmentBean.getUrl()) && attachmentBean.getIsimage() == 0) {
                sb.append("<a href=\"")
                        .append(TextUtils.htmlEncode(attachmentBean.getUrl() + attachmentBean.getAttachment()))
                        .append("\">")
                        .append(TextUtils.htmlEncode(String.valueOf(attachmentBean.getFilename())))
                        .append("</a>");
            }
        }
        return sb.toString();
    }

    public static String buildReplyHtml(RepliesBean post){
        String attachmentLinks = buildAttachmentLinks(post);
        // String concatenation turns a null message into the text "null".
        return wrapHtml(post.getMessage() + attachmentLinks);
    }

}
