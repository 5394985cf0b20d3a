/*
 * Shows a UserCenterFragment2 on its own screen: after the views bind, a new fragment receives
 * this activity's intent extras as arguments and replaces the other_user_center container.
 */
package com.draberen.bbs.activity;

import android.support.v4.app.Fragment;

import com.draberen.bbs.R;
import com.draberen.bbs.ui.UserCenterFragment2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.other_user_center)
public class OtherUserCenterActivity extends BaseActivity {

  @AfterViews
  void setupFragment() {
    Fragment fragment = UserCenterFragment2.builder().build();
    fragment.setArguments(getIntent().getExtras());
    getSupportFragmentManager().beginTransaction().replace(R.id.other_user_center,
        fragment)
            .commit();
  }

}
