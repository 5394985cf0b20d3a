/*
 * User center screen. After its views are bound, it shows the loading view and fetches the user's
 * info on a background thread. Back on the UI thread, it either places a UserFragment built from
 * that info or shows a toast and the error view. On finish it returns the new-post count from the
 * user's notice data as a result, when that data is present.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.UserBean;
import com.draberen.bbs.fragment.UserFragment;
import com.draberen.bbs.fragment.UserFragmentBuilder;
import com.draberen.bbs.service.AccountService;
import com.draberen.bbs.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.usercenter_activity)
public class UserCenterActivity extends ProgressActivity {

    @ViewById(R.id.titlebar_title_tv)
    TextView titleView;
    @ViewById(R.id.titlebar_back_btn)
    TextView backButton;

    @Bean
    AccountService userInfoService;

    private UserFragment userFragment;

    @AfterViews
    protected void initViews() {
        // Starts the load before the title and back button are set up.
        loadData();
        titleView.setText(getString(R.string.usercenter_titlebar_title));
        backButton.setBackgroundResource(R.drawable.titlebar_btn_selector);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        loadUserInfo();
    }

    /**
     * Runs on the executor under the id task_network, so the fetch stays off the UI thread; its
     * result, null included, goes straight to showUser.
     */
    @Background(id = "task_network")
    void loadUserInfo() {
        showUser(userInfoService.getUserInfo());
    }

    /**
     * 展示用户信息
     *
     * @param bean 用户信息
     */
    @UiThread
    void showUser(UserBean bean) {
        // Skipped when the activity is finishing, so no fragment is committed to a closing screen.
        if (!isFinishing()) {
            if (bean != null) {
                userFragment = UserFragmentBuilder.builder()
                        .userBean(bean)
                        .build();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, userFragment)
                        .commitAllowingStateLoss();
            } else {
                ToastUtils.showToast(R.string.usercenter_load_failed);
                showErrorView();
            }
        }
    }

    @Click(R.id.titlebar_back_btn)
    void onBackClick() {
        finish();
    }

    @Override
    public void finish() {
        // Sets RESULT_OK with remind_nums only when the fragment holds a user with notice data;
        // otherwise no result is set before finishing.
        if (userFragment != null) {
            UserBean userBean = userFragment.getUserBean();
            if (userBean != null && userBean.getUserNoticeBean() != null) {
                Intent data = new Intent();
                data.putExtra("remind_nums",
                        userBean.getUserNoticeBean().getNewmypost());
                setResult(RESULT_OK, data);
            }
        }
        super.finish();
    }
}
