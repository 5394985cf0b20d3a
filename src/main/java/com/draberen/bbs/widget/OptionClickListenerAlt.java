/*
 * Click handler that asks the post header layout to show its options dialog for one text view,
 * using the title and choose items of a forum Option. It always passes false as the last argument,
 * as OptionClickListener does.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.widget.TextView;

import com.draberen.bbs.beans.PostForumInfoBean;

class OptionClickListenerAlt implements View.OnClickListener {
    final PostHeaderDynamicLayout layout;

    final TextView textView;

    final PostForumInfoBean.Option option;

    OptionClickListenerAlt(PostHeaderDynamicLayout layout, TextView textView, PostForumInfoBean.Option option) {
        this.layout = layout;
        this.textView = textView;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        layout.showOptionsDialog(textView, option.getTitle(), option.getChooseItems(), false);
    }
}
