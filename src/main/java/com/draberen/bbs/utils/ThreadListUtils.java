/*
 * Builds a ThreadListBean for one ThreadListType by calling the matching BbsApiClient2 method.
 * buildThreadList and buildThreadListByType both forward to buildThreadListWithOffset, which does
 * the dispatch: the first passes offset 0, and the second passes pageItem -1 and a null location.
 * For user-centred lists, the client's list is wrapped in a new bean. MAIN_LIST and CREDITS_LIST
 * return the client's own bean. containsThread checks a list for a thread with the same tid.
 */
package com.draberen.bbs.utils;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.BbsApiClient2;

import java.util.List;

public class ThreadListUtils {

    /**
     * Each constant carries an int from 1 to 8 in declaration order. getIntValue is
     * package-private.
     */
    public enum ThreadListType {
        MAIN_LIST(1), REMIND_LIST(2), FAVORITE_LIST(3), FRIENDS_LIST(4), REPLYS_LIST(
                5), THEMES_LIST(6), CREDITS_LIST(7), REPLYS_SECOND_LIST(8);

        private int intValue;

        private ThreadListType(int value) {
            intValue = value;
        }

        int getIntValue() {
            return intValue;
        }
    }

    public static class PostAction {
        public static final String GO_FORWARD = "go_forward";
        public static final String GO_REFRESH = "go_refresh";
    }

    /**
     * Same as buildThreadListWithOffset with offset 0. The paged types ignore offset anyway.
     */
    public static ThreadListBean buildThreadList(BbsApiClient2 mApiClient,
            ThreadListType type, int pageItem, String location,
            int positionItem, String extra) {
        return buildThreadListWithOffset(mApiClient, type, pageItem, location,
                positionItem, extra, 0);
    }

    /**
     * Only the six types listed are forwarded. MAIN_LIST and CREDITS_LIST reach the final return
     * and get null. REPLYS_SECOND_LIST also ends as null, because the method it forwards to
     * returns null for it.
     */
    public static ThreadListBean buildThreadListByType(
            BbsApiClient2 mApiClient, ThreadListType type, int positionItem,
            String extra, int offset) {
        switch (type) {
            case REMIND_LIST:
            case FAVORITE_LIST:
            case FRIENDS_LIST:
            case REPLYS_LIST:
            case THEMES_LIST:
            case REPLYS_SECOND_LIST: {
                return buildThreadListWithOffset(mApiClient, type, -1, null,
                        positionItem, extra, offset);
            }
        }

        return null;
    }

    public static ThreadListBean buildThreadListWithOffset(
            BbsApiClient2 mApiClient, ThreadListType type, int pageItem,
            String location, int positionItem, String extra, int offset) {
        switch (type) {
            // REMIND_LIST and FAVORITE_LIST pass only positionItem, so offset has no effect for
            // them.
            case REMIND_LIST: {
                ThreadListBean bean = new ThreadListBean();
                bean.setThreadlist(mApiClient
                        .getUserPostAndCommentList(positionItem));
                return bean;
            }
            case FAVORITE_LIST: {
                ThreadListBean bean = new ThreadListBean();
                bean.setThreadlist(mApiClient
                        .getUserFavoriteList(positionItem));
                return bean;
            }
            case FRIENDS_LIST: {
                ThreadListBean bean = new ThreadListBean();
                bean.setThreadlist(mApiClient.getUserFriendsList(positionItem,
                        offset));
                return bean;
            }
            case REPLYS_LIST: {
                ThreadListBean bean = new ThreadListBean();
                bean.setThreadlist(mApiClient.getUserReplysList(positionItem,
                        offset));
                return bean;
            }
            case THEMES_LIST: {
                ThreadListBean bean = new ThreadListBean();
                bean.setThreadlist(mApiClient.getUserThemesList(positionItem,
                        offset));
                return bean;
            }
            // Returns null without calling the client.
            case REPLYS_SECOND_LIST: {
                return null;
            }
            // Reached by MAIN_LIST and CREDITS_LIST. Here pageItem and location are used, and
            // offset is not.
            default: {
                ThreadListBean threadListBean = mApiClient.getThreadList(
                        pageItem, positionItem, location, extra);
                // Returns the client's bean unchanged, and a null result stays null.
                return null == threadListBean ? null : threadListBean;
            }
        }
    }

    /**
     * Linear scan comparing getTid values. An empty list gives false, and a null list throws
     * NullPointerException.
     */
    public static boolean containsThread(ThreadBean bean,
            List<ThreadBean> threadlist) {
        for (ThreadBean mb : threadlist) {
            if (mb.getTid() == bean.getTid()) {
                return true;
            }
        }
        return false;
    }

}
