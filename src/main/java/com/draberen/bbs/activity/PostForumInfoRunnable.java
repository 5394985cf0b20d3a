/*
 * Runnable that holds a PostActivity_ and a PostForumInfoBean and, when run, hands both to
 * PostActivity_.invokeSuperOnPostPermissionLoaded.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.beans.PostForumInfoBean;

class PostForumInfoRunnable
    implements Runnable
{

    PostForumInfoRunnable(PostActivity_ postactivity_, PostForumInfoBean postforuminfobean)
    {
        activity = postactivity_;
        bean = postforuminfobean;
    }

    @Override
    public void run()
    {
        PostActivity_.invokeSuperOnPostPermissionLoaded(activity, bean);
    }

    final PostActivity_ activity;
    final PostForumInfoBean bean;
}
