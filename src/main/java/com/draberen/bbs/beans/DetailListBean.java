/*
 * Maps a thread detail response and rewrites each reply as Jackson hands the postlist array to
 * setRepliesBeanList, so that images and message text line up. The first floor gets its image
 * attachments appended to the message as HTML blocks. Every other floor has those blocks cut out
 * of its message and turned into attachments. The HTML written by the first rewrite has the same
 * shape that the second one parses.
 */
package com.draberen.bbs.beans;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DetailListBean {

    private ResponseMsgeBean responseMsgeBean;

    /**
     * Matches a whole image block: the div opening, optional whitespace, <img src, the shortest
     * run up to </div>, then any trailing <br> tags; since . skips line breaks, a block whose
     * content holds a line break is not matched.
     */
    private static final String HTML_DIV_IMAGE_PATTERN_STRING = "(<div class=\"img\">\\s*<img src).+?\\s*</div>(\\s*<br>)*";
    /**
     * Finds the first quoted src in a matched block; the URL is the text between the 10-character
     * prefix <img src=" and the closing quote.
     */
    private static final String HTML_IMAGE_PATTERN_STRING = "<img src=\".+?\"";

    @JsonProperty("allowpostimage")
    private String allowPostImage;

    @JsonProperty("ppp")
    private int count;

    @JsonProperty("postlist")
    private List<RepliesBean> repliesBeanList;

    @JsonProperty("thread")
    private ThreadBean threadBean;

    public String getAllowPostImage() {
        return allowPostImage;
    }

    public int getCount() {
        return count;
    }

    public List<RepliesBean> getRepliesBeanList() {
        return repliesBeanList;
    }

    public ResponseMsgeBean getResponseMsgeBean() {
        return responseMsgeBean;
    }

    public ThreadBean getThreadBean() {
        return threadBean;
    }

    public void setAllowPostImage(String allowPostImage) {
        this.allowPostImage = allowPostImage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A null list is stored as is; otherwise each reply is rewritten in place before the list is
     * kept, choosing the rewrite by whether getFirst() returns 1.
     */
    public void setRepliesBeanList(List<RepliesBean> repliesBeanList) {
        if (repliesBeanList != null) {
            for (RepliesBean repliesBean : repliesBeanList) {
                if (repliesBean.getFirst() == 1) {
                    convertAttachToMessage(repliesBean);
                } else {
                    convertMessageToAttach(repliesBean);
                }
            }
        }
        this.repliesBeanList = repliesBeanList;
    }

    public void setResponseMsgeBean(ResponseMsgeBean responseMsgeBean) {
        this.responseMsgeBean = responseMsgeBean;
    }

    public void setThreadBean(ThreadBean threadBean) {
        this.threadBean = threadBean;
    }

    private void convertAttachToMessage(RepliesBean replyBean) {

        // The message and the attachment list must be non-null here, since StringBuilder rejects
        // null and the loop iterates the list directly.
        StringBuilder messageBuilder = new StringBuilder(replyBean.getMessage());

        for (RepliesBean.Attachment attachment : replyBean.getAttachments()) {
            if (1 == attachment.getAttachimg()) {
                messageBuilder.append("<br>");

                if (!TextUtils.isEmpty(attachment.getDescription())) {
                    messageBuilder.append(attachment.getDescription());
                    messageBuilder.append("<br>");
                }

                // The thumbnail path joins url, attachment name and a fixed suffix: url img/ and
                // attachment a1 give img/a1.thumb.jpg, and the emitted block matches
                // HTML_DIV_IMAGE_PATTERN_STRING.
                String thumbImgUrl = attachment.getUrl() + attachment.getAttachment() + ".thumb.jpg";
                messageBuilder.append("<div class=\"img\"><img src=");
                messageBuilder.append("\""+thumbImgUrl+"\"");
                messageBuilder.append("/>");
                messageBuilder.append("</div><br>");
            }
        }
        replyBean.setMessage(messageBuilder.toString());
    }

    private void convertMessageToAttach(RepliesBean replyBean) {
        String origMessage = replyBean.getMessage();
        // A null or empty message leaves the reply unchanged.
        if (TextUtils.isEmpty(origMessage)) {
            return;
        }

        //清理带有图片的div
        Pattern divPattern = Pattern.compile(HTML_DIV_IMAGE_PATTERN_STRING);
        Matcher divMatcher = divPattern.matcher(origMessage);

        ArrayList<String> divImageList = new ArrayList<String>();
        // Each matched block is remembered for removal and, if it holds a src, adds a new
        // attachment carrying only that URL; for hi<div class="img"><img src="a.jpg"/></div><br>
        // the block runs from <div to the last <br>, the attachment gets a.jpg, and the message
        // becomes hi.
        while (divMatcher.find()) {
            //提取div标签中图片URL
            String divString = origMessage.substring(divMatcher.start(), divMatcher.end());
            divImageList.add(divString);
            Pattern imgPattern = Pattern.compile(HTML_IMAGE_PATTERN_STRING);
            Matcher imgMatcher = imgPattern.matcher(divString);
            if (imgMatcher.find()) {
                //10: <img src="
                String divImageUrl = divString.substring(imgMatcher.start() + 10, imgMatcher.end() - 1);
                RepliesBean.Attachment attachment = new RepliesBean.Attachment();
                attachment.setUrl(divImageUrl);
                // Adds to the list returned by getAttachments, so that list must exist and accept
                // additions.
                replyBean.getAttachments().add(attachment);
            }
        }

        // Removal waits until matching ends so the matcher's offsets stay valid; replace drops
        // every copy of a block, so a repeated block vanishes in one pass yet has added one
        // attachment per match.
        for (String divImage : divImageList) {
            origMessage = origMessage.replace(divImage, "");
        }
        replyBean.setMessage(origMessage);
    }

}
