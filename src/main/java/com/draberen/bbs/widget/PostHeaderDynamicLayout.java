/*
 * Builds and reads the header of the new-post form: a forum row, a type row, a subject field and a
 * container of per-forum extra options. setSelectedForumInfo stores the forum's info in forumInfo
 * and rebuilds the type row's visibility and the option rows, either one problem-type chooser or
 * the forum's option items. getTypeId, showTypeDialog and getSortId read that stored info later.
 * Option rows carry their PostForumInfoBean.Option as the view tag, and getOptions uses it to turn
 * the entered or chosen text back into identifier/value pairs. onFinishInflate finds the child
 * views, so it must run before the other methods.
 */
package com.draberen.bbs.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.CommonHelper;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.PostForumInfoBean;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.EmojiInputFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版发帖，头部控件
 */
public class PostHeaderDynamicLayout extends LinearLayout {
	/**
	 * Kept for inflating rows, reading strings and building dialogs.
	 */
	private Context context;
	private TextView forumTitleView;
	private View forumChooseIcon;
	private TextView typeTitleView;
	TextView typeContentView;
	private View typeChooseIcon;
	// 类型所在的容器
	private ViewGroup typeContainer;
	private EditText subjectEditText;
	private LinearLayout optionsContainer;
	private LayoutInflater inflater;
	/**
	 * Marks "no text field chosen for focus yet" in addOptionItems.
	 */
	private final int invalidIndex = -1;
	/**
	 * View tag of the problem-type row; removeOptionItems keeps rows with this tag, and getOptions
	 * skips them.
	 */
	private final String problemTypeTag = "problem_type";

	/**
	 * Optional; when it is null, clicks are not reported.
	 */
	PostHeaderListener postHeaderListener;
	/**
	 * Set by setSelectedForumInfo and may be null. getTypeId reads it only while the type row is
	 * visible, which happens only for a non-null info with a types list.
	 */
	PostForumInfoBean forumInfo;
	
	public interface PostHeaderListener {
		void onForumClick();

		void onTypeClick();
	}
	
	public void setPostHeaderListener(PostHeaderListener listener) {
		postHeaderListener = listener;
	}
	
	public PostHeaderDynamicLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Calls the telephony service's getImei method by reflection. Each of the four caught
	 * exceptions is logged as a warning and leaves the result null. The value prefills the IMEI
	 * option field.
	 */
	private String getIMEI(){

		final String METHOD_NAME = "getImei";
		String deviceId = null;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try {

			final Method mDeclaredMethod = Class.forName(tm.getClass().getName()).getDeclaredMethod(METHOD_NAME);
			mDeclaredMethod.setAccessible(true);
			deviceId = (String)mDeclaredMethod.invoke(tm);
		} catch (ClassNotFoundException e) {
			BbsLog.warnThrowable(e);
		} catch (NoSuchMethodException e) {
			BbsLog.warnThrowable(e);
		} catch (InvocationTargetException e) {
			BbsLog.warnThrowable(e);
		} catch (IllegalAccessException e) {
			BbsLog.warnThrowable(e);
		}
		BbsLog.debugWithTag("PostHeaderDynamicLayout", "A1776 deviceId:"+deviceId);
		// An empty string is returned in place of null.
		return (deviceId == null)? "":deviceId;
	}
	/**
	 * 获取所有额外选项
	 * @return 如果没有额外选项，返回null，如果有额外选项还未全部填写完，返回空的Map，
	 * 若是已经填完，返回键值对
	 */
	public Map<String, String> getOptions() {
		int count = optionsContainer.getChildCount();
		if(count < 1) {   // 没有间的选项，返回null
			return null;
		}
		
		// 返回得到的键值对
		Map<String, String> options = new HashMap<String, String>();
		for(int index = 0; index < count; ++index) {
			// 跳过不是选项的容器
			ViewGroup container = (ViewGroup)optionsContainer.getChildAt(index);
			// Rows without an Option tag, such as the problem-type row with its string tag, add
			// nothing to the map.
			if(!(container.getTag() instanceof PostForumInfoBean.Option)) {
				continue;
			}
            PostForumInfoBean.Option option = (PostForumInfoBean.Option) container.getTag();
        	String key = option.getIdentifier();
        	TextView optionView = (TextView)container.findViewById(R.id.header_content);
        	String value = optionView.getText().toString();
        	// 有一个选项为空， 也返回一个空Map
        	if(TextUtils.isEmpty(value)) {
        		return new HashMap<String, String>();
        	}
        	// For select options, the shown text is mapped back to its id by position. If the
        	// choose items are ["A","B"] and the ids are [3,7], the text "B" stores "7". Text that
        	// matches no item adds no entry.
        	if("select".equals(option.getType())) {
        		for(int i = 0; i < option.getChooseItems().size(); ++i) {
            		if(value.equals(option.getChooseItems().get(i))) {
            			options.put(key, option.getChooseItemIds().get(i) + "");
            		}
            	}
        	} else {
        		options.put(key, value);
        	}
		}
		
		return options;
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The forum, type and subject rows share one item layout, so each inner view is found
		// inside its own container by the same ids.
		ViewGroup forumContainer = (ViewGroup)findViewById(R.id.post_forum);
		forumTitleView = (TextView)forumContainer.findViewById(R.id.header_content);
		forumChooseIcon = forumContainer.findViewById(R.id.header_choose_sig);
		typeContainer = (ViewGroup)findViewById(R.id.post_type);
		typeTitleView = (TextView)typeContainer.findViewById(R.id.header_title);
		typeContentView = (TextView)typeContainer.findViewById(R.id.header_content);
		typeChooseIcon = typeContainer.findViewById(R.id.header_choose_sig);
		ViewGroup subjectContainer = (ViewGroup)findViewById(R.id.post_subject);
		subjectEditText = (EditText)subjectContainer.findViewById(R.id.header_content);
		// setFilters replaces any filters set in XML, so the emoji filter becomes the subject
		// field's only filter.
		InputFilter emojiInputFilter = new EmojiInputFilter(new PostHeaderEmojiCallbackAlt(this));
        subjectEditText.setFilters(new InputFilter[] { emojiInputFilter });
		optionsContainer = (LinearLayout)findViewById(R.id.post_options);
		// Runs after the views are found, because the listeners attach to them.
		initListeners();
	}
	
	/**
	 * 获取所选择的类型ID
	 * @return 不支持类型 -1
	 *         未填写类型 0
	 *         其他 >0
	 */
	public int getTypeId() {
		// The type row is visible only after setSelectedForumInfo has seen a non-null types list;
		// initListeners hides it at start.
		if(typeContainer.getVisibility() == View.VISIBLE) {   // 设置了类型
			int typeCount = forumInfo.getTypes().size();
			String selectedType = typeContentView.getText().toString();
			if(!TextUtils.isEmpty(selectedType)) {
				// The chosen text is matched to the forum's types by position, and the id at the
				// same index is returned. Text with no match gives 0, the same as an empty choice.
				for(int index = 0; index < typeCount; ++index) {
					if(selectedType.equals(forumInfo.getTypes().get(index))) {
						return forumInfo.getTypeIds().get(index);
					}
				}
			}
			return 0;    // 未选择类别
		} else {
			return -1;
		}
	}
	public void setSelectedForum(String forumName) {
		forumTitleView.setText(forumName);
	}

	public void setForumEnable(boolean enable) {
		forumTitleView.setEnabled(enable);
		forumChooseIcon.setEnabled(enable);
	}

	/**
	 * This header shows no tip, so there is nothing to dismiss.
	 */
	public void dimissBearishTip() {
	}

	public void setSelectedForumInfo(PostForumInfoBean forumInfo) {
		this.forumInfo = forumInfo;
		// Every option row, including the problem-type row, is cleared before the new forum's rows
		// are added.
		optionsContainer.removeAllViews();

		if(forumInfo != null) {
			// 设置类型
			if(forumInfo.getTypes() != null) {
				typeContainer.setVisibility(View.VISIBLE);
			} else {
				typeContainer.setVisibility(View.GONE);
			}
			// Clears any type chosen for the previous forum.
			typeContentView.setText("");
			// 设置问题类型
			if(forumInfo.getProblemTypes() != null && forumInfo.getProblemTypes().size() > 0) {
				addProblemTypeItem(forumInfo.getProblemTypes());
			} else {  // 设置其他选项
				addOptionItems(forumInfo.getOptions());
			}
		} else {
			typeContainer.setVisibility(View.GONE);
			typeContentView.setText("");
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		// 板块栏
		forumTitleView.setOnClickListener(new NetworkCheckClickListener(this));
		forumChooseIcon.setOnClickListener(new NetworkCheckClickListenerAlt(this));
		// 类型初始化
		typeContainer.setVisibility(View.GONE);
		typeTitleView.setText(R.string.post_type_title);
		typeContentView.setHint(getResources().getString(R.string.post_type_hint));
		
		// 类型控件的点击监听
		typeContentView.setOnClickListener(new RefreshClickListener(this));
		typeChooseIcon.setOnClickListener(new RefreshClickListenerAlt(this));
	}

	/**
	 * 添加问题类型的选项
	 * @param list
	 */
	private void addProblemTypeItem(List<PostForumInfoBean.ProblemType> list) {
		ViewGroup group = (ViewGroup)inflater.inflate(R.layout.post_header_item_choose, null, false);
		// This string tag lets removeOptionItems keep the row and makes getOptions skip it.
		group.setTag(problemTypeTag);
		String projectTilte = context.getString(R.string.post_question_title);
		String questionHint = context.getString(R.string.post_question_hint);
		TextView itemTitle = (TextView)group.findViewById(R.id.header_title);
		TextView itemContent = (TextView)group.findViewById(R.id.header_content);
		View chooseSig = group.findViewById(R.id.header_choose_sig);
		itemTitle.setText(projectTilte);
		itemContent.setHint(context.getString(R.string.post_header_choose, questionHint));
		ArrayList<String> optionArray = toStringList(list);
		// toStringList returns null for an empty list, and the row then gets no click listeners.
		// setSelectedForumInfo calls this method only with a non-empty list.
		if (optionArray != null) {
			itemContent.setOnClickListener(new ChooseItemsClickListener(this, itemContent, questionHint, optionArray));
			chooseSig.setOnClickListener(new ChooseItemsClickListenerAlt(this, itemContent, questionHint, optionArray));
		}
		optionsContainer.addView(group);
	}
	
	/**
	 * 展示类型选择
	 */
	final void showTypeDialog() {
		// The listener is told about the click before the dialog is built.
		if (postHeaderListener != null) {
			postHeaderListener.onTypeClick();
		}
		List<String> statusList = forumInfo.getTypes();
        String currentType = typeContentView.getText().toString();
		List<String> ModeratorIdList = forumInfo.getModerators();
		List<String> typeList = new ArrayList<String>();
		// Types whose moderator flag is "1" are left out of the dialog, so typeList can be shorter
		// than getTypes(). The types and moderator lists are read with the same index.
		for (int i = 0; i < ModeratorIdList.size(); i++) {
			if ("1".equals(ModeratorIdList.get(i))) {
				 continue;
			}
			typeList.add(statusList.get(i));
		}
		
		String[] types = typeList.toArray(new String[typeList.size()]);
		// The text shown before the dialog opened is handed to the cancel button's listener.
		String defaultValue = currentType;
        // -1 opens the dialog with no item checked.
        int defaultIndex = -1;
        if(!TextUtils.isEmpty(currentType)) {
        	for(int i = 0; i < statusList.size(); ++i) {
        		String type = types[i];
        		if(currentType.equals(type)) {
        			defaultIndex = i;
        			break;
        		}
        	}
        }
        AlertDialog.Builder statusDialogBuilder = new AlertDialog.Builder(context);
        statusDialogBuilder.setTitle(context.getString(R.string.post_type_hint));
        statusDialogBuilder.setSingleChoiceItems(types, defaultIndex, new ChoiceTextClickListener(this, types));
        statusDialogBuilder.setNegativeButton(R.string.cancel, new TextClickListener(this, defaultValue));
        statusDialogBuilder.create().show();   
	}

	/**
	 * Returns null rather than an empty list when there are no problem types. Otherwise each
	 * problem type adds its getTypes() text, in order.
	 */
	public ArrayList<String> toStringList(List<PostForumInfoBean.ProblemType> problemTypes) {
		int count = problemTypes.size();
		if(count < 1) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 0; i < count; ++i) {
			list.add(problemTypes.get(i).getTypes());
		}
		return list;
	}
	/**
	 * 填充规则说明
	 * @param resId
	 * @param itemGroup
	 * @param itemContent
	 * @param content
	 */
	private void fillDescription(int resId, ViewGroup itemGroup, EditText itemContent, String content) {
		// Shows the explanation line under the field and prefills the field with the given
		// content.
		TextView itemDescription = (TextView)itemGroup.findViewById(R.id.item_description);
		itemDescription.setText(resId);
		itemDescription.setVisibility(View.VISIBLE);
		itemContent.setText(content);
	}
	
	/**
	 * 增加选项
	 * @param options
	 */
	final void addOptionItems(List<PostForumInfoBean.Option> options) {
		// Keeps any problem-type row and removes all other rows.
		removeOptionItems();
		if(options != null) {
			// Child index of the first ordinary text field, the one that will get focus.
			int focusIndex = invalidIndex;
			for(PostForumInfoBean.Option option : options) {
				ViewGroup itemGroup;
				TextView itemTitle;
				// Select options become a tap-to-choose row; every other type becomes an editable
				// text field with the emoji filter.
				if("select".equals(option.getType())) {   // 处理选择类型的item
					itemGroup = (ViewGroup)inflater.inflate(R.layout.post_header_item_choose, null, false);
					itemGroup.setTag(option);
					itemTitle = (TextView)itemGroup.findViewById(R.id.header_title);
					TextView itemContent = (TextView)itemGroup.findViewById(R.id.header_content);
					View chooseSig = itemGroup.findViewById(R.id.header_choose_sig);
					itemTitle.setText(option.getTitle() + "：");
					itemContent.setHint(context.getString(R.string.post_header_choose, option.getTitle()));
					itemContent.setOnClickListener(new OptionClickListener(this, itemContent, option));
					chooseSig.setOnClickListener(new OptionClickListenerAlt(this, itemContent, option));
					optionsContainer.addView(itemGroup);
				} else { // 处理输入类型的item
					itemGroup = (ViewGroup)inflater.inflate(R.layout.post_header_item_text, null, false);
					itemGroup.setTag(option);
					itemTitle = (TextView)itemGroup.findViewById(R.id.header_title);
					EditText itemContent = (EditText)itemGroup.findViewById(R.id.header_content);
					InputFilter emojiInputFilter = new EmojiInputFilter(new PostHeaderEmojiCallback(this));
			        itemContent.setFilters(new InputFilter[] { emojiInputFilter });
					itemTitle.setText(option.getTitle() + "：");
					itemContent.setHint(context.getString(R.string.post_header_input, option.getTitle()));
					// 对一些特定的键值对，做处理
					if("rom_id_num".equals(option.getIdentifier())) {  // 系统版本
						// The system property is read first. When it is empty, the device model
						// and Android release are joined with a comma.
						String versionStr = CommonHelper.getSystemProperty("ro.smartisan.version", "");
						if (TextUtils.isEmpty(versionStr)) {
							versionStr = Build.MODEL + "," + Build.VERSION.RELEASE;
						}
						fillDescription(R.string.post_system_version_description, itemGroup, itemContent, versionStr);
					} else if("imei_num".equalsIgnoreCase(option.getIdentifier())) {  // IMEI
						String deviceId = getIMEI();
						fillDescription(R.string.post_imei_description, itemGroup, itemContent, deviceId);
					} else if ("Re_step".equalsIgnoreCase(option.getIdentifier())) {
						itemContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
						itemContent.setSingleLine(false);
					} else if(focusIndex == invalidIndex) {  // 其他类型获得焦点
						// The index is taken before addView, so it equals this row's position once
						// the row is added.
						focusIndex = optionsContainer.getChildCount();
					}
					optionsContainer.addView(itemGroup);
				}
			}  // end of 遍历options

			// 修改焦点
			if(focusIndex != invalidIndex) {
				// Focus is requested only once, after all rows are in place.
				optionsContainer.getChildAt(focusIndex).requestFocus();
			}

		}
	}
	
	/**
	 * 显示选择对话框
	 * @param itemContent
	 * @param title
	 * @param items
	 * @param isSingleChoice
	 */
	final void showOptionsDialog(TextView itemContent, String title, ArrayList<String> items, boolean isSingleChoice) {
		// The current text preselects the matching item. Empty text, or text that matches no item,
		// leaves nothing checked.
		final int len = items.size();
        final String[] types = items.toArray(new String[len]);
        
        String defaultValue = itemContent.getText().toString();
        int defaultIndex = -1;
        if(!TextUtils.isEmpty(defaultValue)) {
        	for(int i = 0; i < len; ++i) {
        		if(defaultValue.equals(types[i])) {
        			defaultIndex = i;
        			break;
        		}
        	}
        }
        
        AlertDialog.Builder statusDialogBuilder = new AlertDialog.Builder(context);
        statusDialogBuilder.setTitle(context.getString(R.string.post_header_choose, title));
        // isSingleChoice is passed on to the choice listener along with the field and the items.
        statusDialogBuilder.setSingleChoiceItems(types, defaultIndex,
        		new SingleChoiceClickListener(this, itemContent, types, isSingleChoice));
        statusDialogBuilder.setNegativeButton(R.string.cancel, new TextSetClickListener(this, itemContent, defaultValue));
        statusDialogBuilder.create().show();
	}
	
	/**
	 * 去除选项的条目
	 */
	private void removeOptionItems() {
		// Walks backwards so that removing a child does not shift the indexes still to be visited.
		for(int i = optionsContainer.getChildCount() - 1; i > -1; --i) {
			View view = optionsContainer.getChildAt(i);
			if(!problemTypeTag.equals(view.getTag())) {
				optionsContainer.removeView(view);
			}
		}
	}
	
	/**
	 * 是否输入过内容
	 * @return
	 */
	public boolean hasInput() {
		// Only the type row and the option rows are checked; the subject field is not.
		TextView type = (TextView)typeContainer.findViewById(R.id.header_content);
		if(!TextUtils.isEmpty(type.getText())) {
			return true;
		}
		int count = optionsContainer.getChildCount();
		for(int index = 0; index < count; ++index) {
			View view = optionsContainer.getChildAt(index);
			// The cast needs every option row, including the problem-type row, to have a
			// header_content text view.
			final TextView item = (TextView)view.findViewById(R.id.header_content);
			if(!TextUtils.isEmpty(item.getText())) {
				return true;
			}
		}
		return false;
	}

	public int getSortId() {
		// Gives 0 when no forum info is set.
		return forumInfo != null ? forumInfo.getSortId() : 0;
	}
	public String getSubject() {
		return subjectEditText.getText().toString();
	}
}
