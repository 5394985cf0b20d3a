/*
 * Shows one forum thread page by page and offers reply, report, favourite, share and moderator
 * actions. loadContent starts a background fetch, first resolving the page that holds jumpPid when
 * one is given. showDetail then stores the DetailListBean, syncs the favourite box and swaps in a
 * new DetailsContentFragment, which reports page numbers back through updatePage. currentPage,
 * pageCount, currentOrder and detailBean are shared by the page picker, the reply-result reload
 * and the toolbar handlers. detailBean is null while a page loads or after a failed load, and the
 * handlers then return early.
 */
package com.draberen.bbs.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.beans.DetailListBean;
import com.draberen.bbs.beans.ManageThreadBean;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.ui.DetailsContentFragment;
import com.draberen.bbs.ui.DetailsFragment;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.PageSelectDialog;
import com.draberen.bbs.widget.SelectPageDialog;
import com.draberen.bbs.widget.SmartisanNumberPicker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import bbs.sharehelper.model.ShareContent;
import app.helper.ActivityTransition;
import smartisan.widget.TitleBar;

@EActivity(R.layout.details_activity)
public class DetailsActivity extends ProgressActivity implements DetailsFragment.DetailsCallback {
	/**
	 * loadDetail, loadDetailPage and favorite share this id, so cancelAll in loadContent
	 * also drops pending favorite requests.
	 */
	private static final String BACKGROUND_TASK_ID = "DetailsActivity_Background";
	/**
	 * Request code for the reply screen; onReplyResult is bound to the same value.
	 */
	private static final int RELOAD_FOR_REPLY = 1;
	/**
	 * Thread id from the launching intent, also saved in instance state so a recreated activity
	 * reloads the same thread.
	 */
	@Extra("LoadTid")
	@InstanceState
	long tid;

	/**
	 * Post to open at; 0 makes loadContent load currentPage directly instead of resolving the page
	 * first.
	 */
	@Extra("JumpPid")
	long jumpPid;

	int currentPage = 1;
	/**
	 * Starts at 1 and changes only through updatePage; it bounds the page picker and picks the
	 * page reloaded after a reply.
	 */
	private int pageCount = currentPage;
	/**
	 * Written both by the background loader and by showDetail; null while loading or after a
	 * failed fetch.
	 */
	private DetailListBean detailBean;

	private bbs.sharehelper.ShareDialog shareDialog;

	@Bean
    BbsApiClient2 threadManageService;

	@ViewById(R.id.title_bar)
	TitleBar titleBar;
    /**
     * Not injected: initViews creates it on the title bar, so it is null before then.
     */
    ImageView shareButton;

    @Extra("HasFavourite")
    boolean hasFavourite;

    @ViewById(R.id.toolbar_post_ib)
	TextView postButton;

    @ViewById(R.id.toolbar_report_ib)
	TextView reportButton;

    @ViewById(R.id.toolbar_favorite_ib)
	CheckBox favoriteCheckBox;

    /**
     * Set after a reply so the next fragment built scrolls to the end; showDetail clears it once
     * used.
     */
    private boolean replyPending = false;

    /**
     * Passed to every page load; order 2 is also the case in which onReplyResult jumps past the
     * last known page.
     */
    int currentOrder = 2;

    private smartisan.app.MenuDialog deleteDialog;

    
    /**
     * Built on first use by showDeleteConfirm and reused; the positive button starts deleteThread,
     * which runs off the UI thread.
     */
    private void createDeleteDialog(){
        deleteDialog = new smartisan.app.MenuDialog(this);
        deleteDialog.setTitle(R.string.details_activity_sure_delete_theme);
        deleteDialog.setPositiveRedBg(true);
        deleteDialog.setPositiveButton(R.string.details_activity_sure_delete, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                DetailsActivity.this.deleteThread();
            }
        });
    }

	/**
	 * Builds the share text: a label and the author, then a label and the date part before its
	 * first space, then the first reply with tags and all whitespace removed, but only when
	 * CommonUtils.isTextTooWide says so. Expects at least one reply, a numeric dateline and a
	 * formatted date containing a space.
	 */
	private String getDescription() {
		RepliesBean reply = detailBean.getRepliesBeanList().get(0);
		String summary = reply.getMessage()
				.replaceAll("<[^>]*>", "")
				.replaceAll("(\\r|\\n|\\s)", "");
		String date = DateUtils2.formatTimestamp(
				Long.parseLong(detailBean.getThreadBean().getDateline()));

		StringBuilder sb = new StringBuilder();
		sb.append("\u4f5c\u8005 ")
			.append(detailBean.getThreadBean().getAuthor())
			.append("\n");

        sb.append("\u53d1\u8868\u4e8e ")
            .append(date.substring(0, date.indexOf(" ")));
        if (CommonUtils.isTextTooWide(this, summary)) {
            sb.append('\n');
            // Caps the whole text at 1024 chars; e.g. if the header and newline take 40 chars, at
            // most 984 summary chars are kept.
            int max = 1024 - sb.length();
            String trimSummary = (summary.length() > max ?
                summary.substring(0, max) :
                summary);
            sb.append(trimSummary);
        }

        return sb.toString();
	}

	@Background(id = BACKGROUND_TASK_ID)
	void loadDetail() {
		// Resolves the page that holds jumpPid before that page is loaded.
		currentPage = threadManageService.getDetailsJumpPage(jumpPid, tid);
		loadDetailPage(tid, currentPage, currentOrder);
	}
	
	/**
	 * Runs off the UI thread. A null response shows the fixed failure text; otherwise the server's
	 * messagestr is toasted, or an empty toast when it is null.
	 */
	@Background
	void forbidPostReply(int days){
        showLoading();
	    ManageThreadBean manageThreadBean = threadManageService.forbidPostReply(String.valueOf(tid), days);
	    if(null == manageThreadBean){
			MessageUtils.showResToast(R.string.details_activity_forbid_post_reply_fail);
	    }else{
	        String message = manageThreadBean.messagestr;
	        if(null == message) {
	            message = "";
	        }
			MessageUtils.showToast(message);
	    }
	    hideProgress();
	}

	/**
	 * Hands the caller the final favourite state and tid with result code 1; IsNew is only added
	 * once a page has been loaded.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("HasFavourite", hasFavourite);
		intent.putExtra("Tid", tid);
		if(null != detailBean){
			intent.putExtra("IsNew", 0);
		}
		setResult(1, intent);
		super.finish();
	}

	@Override
	public int getCurrentOrder() {
		return currentOrder;
	}

	@Override
	public void onPermissionsReady() {
		super.onPermissionsReady();
		loadContent();
	}

	@Override
	protected void loadContent() {
	    showProgressFragment();
		// Drops queued loads and favourite calls that share the id, so a stale page result cannot
		// land after the new one.
		BackgroundExecutor.cancelAll(BACKGROUND_TASK_ID, true);
		// without a post to jump to, load the current page directly
		if (jumpPid == 0) {
			loadDetailPage(tid, currentPage, currentOrder);
		} else {
			loadDetail();
		}
	}

	@Override
	public void onPageSelected(final int pageNumber) {
		reloadPage(pageNumber, currentOrder);
	}
	
    /**
     * Runs off the UI thread. The activity closes only when messageval matches the success key,
     * and the server message is toasted in either case.
     */
    @Background
    void deleteThread() {
        showLoading();
        ManageThreadBean delThreadBean = threadManageService.deleteThread(String.valueOf(tid));
        if (delThreadBean == null) {
            hideProgress();
            MessageUtils.showResToast(R.string.details_activity_delete_fail);
            return;
        }
        final String successMessage = "delete_thread_success";
        if (TextUtils.equals(delThreadBean.messageval, successMessage)){
            // finish has to run on the UI thread, and it also sends the result back to the caller.
            DetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        DetailsActivity.this.finish();
                }
            });
        }
        hideProgress();
        String message = delThreadBean.messagestr;
        if(message == null) {
            message = "";
        }
        MessageUtils.showToast(message);
    }

	@AfterViews
	void initViews() {
		String title = getResources().getString(R.string.details_titlebar_title);
		CommonUtils.setupTitleBar(titleBar, title);
		titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shareButton = titleBar.addRightImageView(R.drawable.bbs_titlebar_share_btn_selector);
		titleBar.setIconScaleTouch(shareButton);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    share();
			}
		});
		// canPost and canFav false keep every toolbar action disabled until showDetail enables
		// them.
		onDataRefreshed(false, false, null);
	}

    public void showDeleteConfirm() {
		if (deleteDialog == null) {
            createDeleteDialog();
        }
        deleteDialog.show();
	}

	@Override
	public void setCurrentOrder(int currentOrder) {
		this.currentOrder = currentOrder;
	}

	/**
	 * A CheckBox toggles itself on click, so each early exit that resets it puts back the stored
	 * hasFavourite. During the request it stays disabled until onFavoriteResult.
	 */
	@Click(R.id.toolbar_favorite_ib)
	void onFavoriteClick() {
		if (!CommonUtils.checkLoginOrRedirect(this, R.string.usercenter_no_login_message_favorite)){
			favoriteCheckBox.setChecked(hasFavourite);
			return;
		}

		if (detailBean == null) return;
		if (!CommonUtils.isNetworkAvailable(this)) {
			MessageUtils.showResToast(R.string.no_network_dialog_message);
			favoriteCheckBox.setChecked(hasFavourite);
			return;
		}
		favoriteCheckBox.setEnabled(false);
		// The current state is passed in: a favourited thread gets removed and an unfavourited one
		// gets added.
		favorite(hasFavourite);
	}

    /**
     * The three forbid dialogs differ only in the listener they are given; each uses the same 0 to
     * 30 day picker.
     */
    public void showPostForbidDialog() {
        SelectPageDialog selectPageDialog = new SelectPageDialog(DetailsActivity.this);
        selectPageDialog.setTitle(getString(R.string.details_activity_select_days));
        selectPageDialog.setOperationListener(new DetailsDialogCallbackC(this, selectPageDialog));
        setupDayPicker(selectPageDialog.getSmartisanNumberPicker());
        selectPageDialog.show();
    }
	
    public void showIpForbidDialog() {
        SelectPageDialog selectPageDialog = new SelectPageDialog(DetailsActivity.this);
        selectPageDialog.setTitle(getString(R.string.details_activity_select_days));
        selectPageDialog.setOperationListener(new DetailsDialogCallback(this, selectPageDialog));
        setupDayPicker(selectPageDialog.getSmartisanNumberPicker());
        selectPageDialog.show();
    }
	
    public void showLoginForbidDialog() {
        SelectPageDialog selectPageDialog = new SelectPageDialog(DetailsActivity.this);
        selectPageDialog.setTitle(getString(R.string.details_activity_select_days));
        selectPageDialog.setOperationListener(new DetailsDialogCallbackB(this, selectPageDialog));
        setupDayPicker(selectPageDialog.getSmartisanNumberPicker());
        selectPageDialog.show();
    }

	/**
	 * OAuth status 1 shows progress and stops. Otherwise a login, post permission and loaded data
	 * are all needed before the reply screen opens with RELOAD_FOR_REPLY.
	 */
	@Click(R.id.toolbar_post_ib)
    void onPostClick() {
        if (UserUtils.getOAuthStatus() == 1) {
            showOAuthProgress();
            return;
        }
        if (!CommonUtils.checkLoginOrRedirect(this, R.string.usercenter_no_login_message_reply)) return;
        if (!CommonUtils.checkCanPost()) return;
		if (detailBean == null) {
			MessageUtils.showResToast(R.string.reply_getdata_error_msg);
			return;
		}
		ThreadBean threadBean = detailBean.getThreadBean();
		if (threadBean == null) {
			MessageUtils.showResToast(R.string.reply_getdata_error_msg);
			return;
		}
		Intent intent = new Intent(this,PostActivity_.class);
		intent.putExtra("replytype", 0);
		intent.putExtra("fid", threadBean.getFid());
		intent.putExtra("tid", tid);
		ActivityTransition.startWithPopUpAnim(this, intent, false, RELOAD_FOR_REPLY);
	}

	@Click(R.id.toolbar_report_ib)
    void onReportClick() {
        if (UserUtils.getOAuthStatus() == 1) {
            showOAuthProgress();
            return;
        }
		if (!CommonUtils.checkLoginOrRedirect(this, R.string.usercenter_no_login_message_report)) return;
		if (detailBean == null) return;
		TrackerAgent.getInstance().onEvent("A210028");
		ThreadBean threadBean = detailBean.getThreadBean();
		if (threadBean == null) {
			MessageUtils.showResToast(R.string.reply_getdata_error_msg);
			return;
		}
		Intent intent = new Intent(this, ReportActivity.class);
		// The report takes the thread's author id and tid as strings.
		intent.putExtra("report_uid", String.valueOf(threadBean.getAuthorid()));
		intent.putExtra("report_type", "thread");
		intent.putExtra("report_data_id", String.valueOf(threadBean.getTid()));
		intent.putExtra("allow_post_image", detailBean.getAllowPostImage());
		ActivityTransition.startWithPopUp(this, intent);
	}

	/**
	 * The dialog is created from the first thread that was shown and is then reused, so later
	 * reloads leave its content unchanged.
	 */
	void share() {
		if (detailBean == null || detailBean.getThreadBean() == null) return;
		TrackerAgent.getInstance().onEvent("A210026");
		if (shareDialog == null) {
		    String url = "http://bbs.example/thread-" + String.valueOf(detailBean.getThreadBean().getTid()) + "-1-1.html";
			shareDialog = new bbs.sharehelper.ShareDialog(
					this,
					bbs.sharehelper.ShareDialog.ShareType.TEXT_ARTICLE,
					new ShareContent(
							detailBean.getThreadBean().getSubject(),
							url,
							url,
							null,
							getDescription()
					)
			);
	    }
		shareDialog.show();
	}

	final void reloadPage(int pageNumber, int order) {
		showProgressFragment();
		// Clearing detailBean makes favourite, post, report and share return early until the new
		// page is shown.
		detailBean = null;
		loadDetailPage(tid, pageNumber, order);
	}
	
	@Background
	void forbidIp(int days){
        showLoading();
		ManageThreadBean manageThreadBean = threadManageService.forbidIP(String.valueOf(tid), days);
		if(null == manageThreadBean){
			MessageUtils.showResToast(R.string.details_activity_forbid_ip_fail);
		}else{
	        String message = manageThreadBean.messagestr;
	        if(null == message) {
	            message = "";
	        }
			MessageUtils.showToast(message);
		}
		hideProgress();
	}
	
    @Background
    void forbidLogin(int days){
        showLoading();
        ManageThreadBean manageThreadBean = threadManageService.forbidLogin(String.valueOf(tid), days);
        if(null == manageThreadBean){
            MessageUtils.showResToast(R.string.details_activity_forbid_login_fail);
        }else{
            String message = manageThreadBean.messagestr;
            if(null == message) {
                message = "";
            }
            MessageUtils.showToast(message);
        }
        hideProgress();
    }
	
    private void setupDayPicker(SmartisanNumberPicker pageNumberPicker) {
        int minValue = 0;
        int maxValue = 30;
        pageNumberPicker.setMinValue(minValue);
        pageNumberPicker.setMaxValue(maxValue);
        // One label per value, 31 labels for 0 to 30; indexes add minValue, which is 0 here.
        final String[] displayedValues = new String[maxValue - minValue + 1];
        // value 0 stands for a permanent ban
        for (int i = 0; i < displayedValues.length; i++) {
            if (i == 0) {
                displayedValues[i + minValue] = getString(R.string.details_activity_days_unit_forever);
            } else {
                displayedValues[i + minValue] = getString(R.string.details_activity_days_unit_days, i);
            }
        }
        pageNumberPicker.setDisplayedValues(displayedValues);
        // The picker opens on 3 days.
        pageNumberPicker.setValue(3);
    }

	/**
	 * Does nothing until a page is loaded. The picker's range is reset on every show, because
	 * pageCount and currentPage change as the fragment reports them.
	 */
	@Override
	public void onPageSigClicked() {
		if(detailBean != null) {
			if (pageSelectDialog == null) {
				pageSelectDialog = new PageSelectDialog(this);
				pageSelectDialog.setContentLayout(R.layout.details_select_page_dialog);

				pageNumberPicker = (SmartisanNumberPicker) pageSelectDialog.findViewById(R.id.number_picker);
				pageSelectDialog.findViewById(R.id.cancel).setOnClickListener(new DetailsDismissListener(this));
				pageSelectDialog.findViewById(R.id.OK).setOnClickListener(new DetailsSelectListener(this));
			}

			pageNumberPicker.setMinValue(1);
			pageNumberPicker.setMaxValue(pageCount);
			pageNumberPicker.setValue(currentPage);
			pageSelectDialog.show();
		}
	}
	PageSelectDialog pageSelectDialog;
	SmartisanNumberPicker pageNumberPicker;

	@Background(id = BACKGROUND_TASK_ID)
	void favorite(boolean cancelFavotite) {
		// true removes the favourite and false adds it; the result goes to the UI-thread handler.
		ResponseMsgeBean result = cancelFavotite ? threadManageService.removeFavorite(tid) : threadManageService.addFavorite(tid, "");
		TrackerAgent.getInstance().onEvent("A210027");
		onFavoriteResult(cancelFavotite, result);
	}

	/**
	 * Expects a non-null result. Code 0 is success, which flips hasFavourite and the box; any
	 * other code shows the server's messagestr.
	 */
	@UiThread
	void onFavoriteResult(boolean cancelFavorite, ResponseMsgeBean result) {
		int code = result.getCode();
		favoriteCheckBox.setEnabled(true);
		if (code == 0) {
			hasFavourite = !cancelFavorite;
			favoriteCheckBox.setChecked(hasFavourite);
			MessageUtils.showResToast(hasFavourite ? R.string.details_fav_success : R.string.details_unfav_success);
		} else {
			MessageUtils.showToast(result.getMessagestr());
		}
	}

	@Background(id = BACKGROUND_TASK_ID)
	void loadDetailPage(long threadId, int page, int order) {
		// Assigns detailBean on the background thread, null on failure; showDetail then runs on
		// the UI thread.
		detailBean = threadManageService.getThreadListDetails2(threadId, page, order);
        showDetail(detailBean, page);
	} 

	@UiThread
	void showDetail(DetailListBean detailListBean, int page) {
		// Skips all work once the activity is closing, so no fragment is committed to a dying
		// activity.
		if (isFinishing() || isDestroyed()) return;
		if (detailListBean != null) {
			detailBean = detailListBean;
			ThreadBean thread = detailBean.getThreadBean();
			if(thread != null) {
				// Only a positive tid lets the server's isFavorite value replace hasFavourite.
				if(thread.getTid() > 0) {
					hasFavourite= (thread.getIsFavorite() == 1);
				}
				favoriteCheckBox.setChecked(hasFavourite);
			}
            onDataRefreshed(true, true, null);

            // Manage buttons show only when the thread's displayManageButton is exactly "1".
            boolean displayMangerButton = detailBean == null || detailBean.getThreadBean() == null ?
                    false : TextUtils.equals("1", detailBean.getThreadBean().displayManageButton);

			DetailsContentFragment.DetailsContentFragmentBuilder builder = DetailsContentFragment.newBuilder();
            builder.threadId(tid);
            builder.page(page);
            builder.postId(jumpPid);
            builder.shouldScrollToEnd(replyPending);
            builder.showManageButtons(displayMangerButton);
            // Each load replaces the fragment with a fresh one that carries the page, the jump
            // post and the scroll flag.
            detailFragment = builder.build();
			detailFragment.setData(detailListBean, this);
			// commitAllowingStateLoss tolerates a result that arrives after state has been saved.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailFragment)
					.commitAllowingStateLoss();
            replyPending = false;
		}else{
            MessageUtils.showResToast(R.string.details_load_failed);
			showErrorState();
		}
	}

	private DetailsFragment detailFragment;
	/**
	 * Called by the fragment to keep currentPage and pageCount for the picker and for the reload
	 * after a reply.
	 */
	@Override
	public void updatePage(int currentPage, int pageCount) {
		this.currentPage = currentPage;
		this.pageCount = pageCount;
	}

	@OnActivityResult(RELOAD_FOR_REPLY)
	void onReplyResult(int resultCode, Intent data){
		if (resultCode == Activity.RESULT_OK) {
			// in order 2 a new reply lands on a page after the last known one
			if (2 == currentOrder) {
				// E.g. with pageCount 4 this loads page 5. replyPending is set after the load is
				// queued, but showDetail runs later on the UI thread and still sees it.
				reloadPage(pageCount + 1, currentOrder);
				replyPending = true;
			} else {
				// Other orders reload page 1.
				reloadPage(1, currentOrder);
			}
		}
	}

	@Override
	public void onDataRefreshed(boolean canPost, boolean canFav, ThreadBean thread) {
		// Report and share follow canPost; a thread with a positive tid refreshes hasFavourite
		// before the box is set.
		favoriteCheckBox.setEnabled(canFav);
		postButton.setEnabled(canPost);
		reportButton.setEnabled(canPost);
		shareButton.setEnabled(canPost);
		if (thread != null && thread.getTid() > 0) {
			hasFavourite = thread.getIsFavorite() == 1;
		}
		favoriteCheckBox.setChecked(hasFavourite);
	}
}
