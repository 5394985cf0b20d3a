/*
 * Runnable that holds a PostActivity_ and a ResponseMsgeBean and, when run, hands both to
 * PostActivity_.invokeSuperOnPostResponse.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.beans.ResponseMsgeBean;

class PostResponseRunnable
    implements Runnable
{

    PostResponseRunnable(PostActivity_ postactivity_, ResponseMsgeBean responsemsgebean)
    {
        activity = postactivity_;
        bean = responsemsgebean;
    }

    @Override
    public void run()
    {
        PostActivity_.invokeSuperOnPostResponse(activity, bean);
    }

    final PostActivity_ activity;
    final ResponseMsgeBean bean;
}
