package com.draberen.feedbackhelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Title bar of FeedbackActivity, placed in its layout so that its views exist once the layout is
 * set. With the extra theme_style "custom" it takes the caller's look: title_bg_res,
 * title_back_btn_bg, back_text and title_text_color. FeedbackFragment wires the back button.
 */
public class HeaderFragment extends Fragment {

    private TextView backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.feedback_title_layout, container, false);
        backButton = (TextView) layout.findViewById(ViewIds.feedback_btn_back);
        TextView title = (TextView) layout.findViewById(ViewIds.feedback_tv_title);
        title.setText(ResourceIds.user_feedback);
        Intent intent = getActivity().getIntent();
        if ("custom".equals(intent.getStringExtra("theme_style"))) {
            layout.setBackgroundResource(intent.getIntExtra("title_bg_res", 0));
            backButton.setBackgroundResource(intent.getIntExtra("title_back_btn_bg", 0));
            if (intent.hasExtra("back_text")) {
                backButton.setText(intent.getStringExtra("back_text"));
            }
            title.setTextColor(intent.getIntExtra("title_text_color", title.getCurrentTextColor()));
        }
        return layout;
    }

    public TextView getBackButton() {
        return backButton;
    }
}
