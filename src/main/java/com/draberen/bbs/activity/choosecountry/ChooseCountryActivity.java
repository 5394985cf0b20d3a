/*
 * Shows a sorted, sectioned list of countries built from a string-array resource and returns the
 * one the user taps as a Serializable "country" extra with RESULT_OK; the back button returns a
 * null country the same way. Tapping the search field enters search mode: the screen slides up by
 * the title bar height, the search bar narrows for a cancel button, and each text change starts a
 * SearchTask that filters the same countries list into a second list. The searching flag, set on
 * entry and cleared on exit or on selection, decides what back and onStop do. Letter bar callbacks
 * jump the section list to the first country of a letter, and a configuration-change broadcast
 * finishes the activity.
 */
package com.draberen.bbs.activity.choosecountry;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draberen.bbs.R;
import com.draberen.bbs.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mitara.widget.letters.QuickBarEx;

/**
 * 国家地区选择活动
 */
public class ChooseCountryActivity extends Activity
                                   implements QuickBarEx.QBListener,
                                              QuickBarEx.SurnameListener {

    // countries from xml
    private List<Country> countries = new ArrayList<Country>();
    /**
     * Backs the section list; it also receives that list's scroll events and is given
     * scrollListener in initViews.
     */
    private CountryAdapter countryAdapter;
    private LinearLayout searchBarLayout;
    private TextView backButton;
    private TextView searchEmptyView;
    private RelativeLayout sectionLayout;
    // 清除文字按钮
    private TextView clearText;
    private TextView cancelSearch;
    // 搜索栏
    private EditText searchEdit;
    // 搜索结果
    private ListView searchListView;
    // 搜索任务
    private SearchTask searchTask;
    // 悬浮背景
    private ImageView listBackground;
    // 进入搜索模式的动画
    private AnimatorSet animatorSet;
    private ConfigurationReceiver configReceiver;
    private TextView titleText;
    private RelativeLayout screenLayout;
    private ImageView searchBarShadow;
    private View chooseCountryView;
    private View titlebarShadow;
    private PinnedHeaderListView sectionListView;
    private QuickBarEx letterBar;
    private int screenWidth;
    /**
     * True from the moment enterSearchMode starts until exitSearchMode or an item click clears it;
     * it stops a second entry and routes back and onStop to exitSearchMode.
     */
    private boolean searching;

    /**
     * One listener for the search field, the cancel text, the title back button, the dim list
     * background and the clear-text button, dispatched by view id. Cancel and background taps send
     * the keyboard hide request first and run the animated exit 100 ms later on the handler.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_key:
                    enterSearchMode();
                    break;
                case R.id.cancel_search:
                    hideKeyboard(searchEdit);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitSearchMode(true);
                        }
                    }, 100);
                    break;
                case R.id.titlebar_back_btn:
                    finishWithCountry(null);
                    break;
                case R.id.list_background:
                    hideKeyboard(searchEdit);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitSearchMode(true);
                        }
                    }, 100);
                    break;
                case R.id.clear_text:
                    // setText fires textWatcher at once, which cancels any search task and calls
                    // showCountryListLayout, making the letter bar visible; the next two lines
                    // hide the letter bar and the empty-result text again while search mode stays
                    // on.
                    searchEdit.setText("");
                    letterBar.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built when the activity is constructed, so every runnable posted here runs on the main
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Shared by the search result list and handed to countryAdapter; it reacts only when the
     * scroll state changes, and any non-idle state (dragging or flinging) hides the keyboard and
     * the letter grid.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        private int lastScrollState = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Repeated states are ignored, and so are events that arrive before initViews has
            // found searchEdit.
            if (lastScrollState == scrollState || searchEdit == null)  {
                return;
            }
            lastScrollState = scrollState;
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                hideKeyboard(searchEdit);
                hideLetterGridIfShown();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    // 选择的国家
    private Country selectedCountry;
    /**
     * Used by both lists. The section list's header count is subtracted to reject clicks on header
     * views and then added back, so the item fetched is the one at the clicked position; with no
     * headers, position 3 checks 3 against getCount() and fetches item 3.
     */
    private AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            position -= sectionListView.getHeaderViewsCount();
            if (position > -1 && position < parent.getCount()) {
                // Cleared before finishing so that onStop does not run exitSearchMode on the way
                // out.
                searching = false;
                Country item = (Country) parent.getItemAtPosition(position + sectionListView.getHeaderViewsCount());
                finishWithCountry(item);
            }
        }
    };

    /**
     * No surname matches are supplied to the letter bar; only its letter callbacks are used.
     */
    @Override
    public List<String> getMatchedSurnames(String surname) {
        return null;
    }

    @Override
    public void onSurnameClicked(String surname) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_choose_country);
        titlebarShadow = findViewById(R.id.titlebar_shadow);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full search bar width: exitSearchMode restores it, and enterSearchMode shrinks from it,
        // so it must be read before the first search.
        screenWidth = displayMetrics.widthPixels;
        ensureAnimatorSet();
        initViews();
        // 这里尚未选择国家
        selectedCountry = new Country();
        configReceiver = new ConfigurationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // Unregistered in onDestroy; ConfigurationReceiver finishes the activity on any
        // configuration change.
        registerReceiver(configReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // 如果正在搜索（正处于搜索界面），在活动停止后，恢复到正常界面
        if (searching) {
            exitSearchMode(false);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending search before the list it reads is dropped.
        clearCountries();
        unregisterReceiver(configReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode, then closes an open letter grid, and only then returns a
        // null country.
        if (searching) {
            exitSearchMode(true);
        } else if (letterBar != null && !letterBar.isLetterGridHide()) {
            letterBar.hideLetterGrid();
        } else {
            finishWithCountry(null);
        }
    }

    private void clearCountries() {
        if (searchTask != null) {
            // cancel(true) keeps a cancelled AsyncTask's onPostExecute from running, so stale
            // results are never shown after the list is gone.
            searchTask.cancel(true);
            searchTask = null;
        }
        if (countries != null) {
            countries.clear();
            countries = null;
        }
    }

    /**
     * Makes sure animator set has been created.
     */
    private void ensureAnimatorSet() {
        // The set is reused by every enterSearchMode call, so its listener and play graph are
        // attached only once.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
    }

    private void initViews() {
        screenLayout = (RelativeLayout) findViewById(R.id.conversation_screen_relative);
        sectionLayout = (RelativeLayout) findViewById(R.id.section_layout);
        searchBarLayout = (LinearLayout) findViewById(R.id.searchbar_edit_layout);
        chooseCountryView = findViewById(R.id.choose_country);
        backButton = (TextView) chooseCountryView.findViewById(R.id.titlebar_back_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);
        titleText = (TextView) chooseCountryView.findViewById(R.id.titlebar_title_tv);
        titleText.setText(getString(R.string.register_edit_country_name));
        sectionListView = (PinnedHeaderListView) findViewById(R.id.section_list_view);
        searchBarShadow = (ImageView) findViewById(R.id.search_bar_shadow);
        searchBarShadow.setVisibility(View.VISIBLE);
        listBackground = (ImageView) findViewById(R.id.list_background);
        listBackground.setOnClickListener(clickListener);
        listBackground.setVisibility(View.GONE);
        searchEmptyView = (TextView) findViewById(R.id.search_empty_view);
        // 添加所有国家
        for (String countryNameCode : getResources().getStringArray(R.array.countries_name_code)) {
            Country country = new Country(countryNameCode);
            countries.add(country);
        }
        // Sorting must come before setVisibilityForHeaderView, which numbers positions and picks
        // header rows by comparing neighbours' sectionLetter; positionForLetter relies on those
        // positions.
        Collections.sort(countries);
        setVisibilityForHeaderView(countries);
        countryAdapter = new CountryAdapter(countries, getLayoutInflater());
        // The name passed in by the caller lets the adapter mark the current choice.
        countryAdapter.setSelectedCountryName(getIntent().getStringExtra(
                "selected_country_name"));
        countryAdapter.setOnScrollListener(scrollListener);
        // 字母排序悬浮条
        letterBar = (QuickBarEx) findViewById(R.id.letter_bar);
        letterBar.setQBListener(this);
        letterBar.setSurnameListener(this);
        // PinnedHeaderListView casts the adapter to PinnedHeaderAdapter, so countryAdapter must
        // implement that interface.
        sectionListView.setAdapter(countryAdapter);
        // The adapter, not scrollListener, is the section list's scroll listener.
        sectionListView.setOnScrollListener(countryAdapter);
        sectionListView.setOnItemClickListener(itemClickListener);
        sectionListView.setPinnedHeaderView(getLayoutInflater().inflate(
                R.layout.accounts_sections, sectionListView, false));
        clearText = (TextView) findViewById(R.id.clear_text);
        clearText.setOnClickListener(clickListener);
        cancelSearch = (TextView) findViewById(R.id.cancel_search);
        cancelSearch.setOnClickListener(clickListener);
        searchEdit = (EditText) findViewById(R.id.search_key);
        searchEdit.clearFocus();
        searchEdit.addTextChangedListener(textWatcher);
        // A tap on the field enters search mode through clickListener.
        searchEdit.setOnClickListener(clickListener);
        searchListView = (ListView) findViewById(R.id.listview);
        searchListView.setOnItemClickListener(itemClickListener);
        searchListView.setOnScrollListener(scrollListener);
    }

    /**
     * 进入搜索状态
     */
    private void enterSearchMode() {
        if (searching) {
            return;
        }
        setSearchEnabled(true);
        // 隐藏标题栏阴影
        titlebarShadow.setVisibility(View.GONE);
        // 界面向上平移title的高度
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT
                , screenLayout.getHeight() + chooseCountryView.getHeight());
        screenLayout.setLayoutParams(layoutParams);
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(screenLayout, "translationY",
                -chooseCountryView.getHeight());
        upAnimator.setDuration(200);
        ObjectAnimator lowAlphaAnimator = ObjectAnimator.ofFloat(listBackground, "alpha", 0f,
                0.6f);
        lowAlphaAnimator.setDuration(200);
        // 缩短搜索栏宽度
        ValueAnimator animator = ValueAnimator.ofInt(screenWidth,
                screenWidth - AppUtils.dip2px(this, 60.0f));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                searchBarLayout.setLayoutParams(new LinearLayout.LayoutParams(value,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                searchBarLayout.setEnabled(true);
            }
        });
        // Only the first call finds the set without listeners; later calls skip this block and
        // start the set as it was built then.
        if (animatorSet.getListeners() == null || animatorSet.getListeners().isEmpty()) {
            // 动画匀速
            animatorSet.setInterpolator(new LinearInterpolator());
            // 动画开始和结束时更新界面
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 隐藏字母悬浮
                    hideLetterGridIfShown();
                    // 隐藏字母悬浮轨道
                    letterBar.setVisibility(View.GONE);
                    // 显示取消按钮
                    cancelSearch.setVisibility(View.VISIBLE);
                    // 显示后景
                    listBackground.setVisibility(View.VISIBLE);
                    // 阴影显现
                    searchBarShadow.setVisibility(View.VISIBLE);
                    // 隐藏输入法
                    hideKeyboard(searchEdit);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posted so that the background becomes clickable and the keyboard opens on a
                    // later main-thread message, after the animation callback returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 点击背景区域可取消搜索
                            listBackground.setClickable(true);
                            // 显示输入法
                            showKeyboard(searchEdit);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.play(animator).with(upAnimator).with(lowAlphaAnimator);
        }
        // Started from a posted runnable rather than inside the click handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });
        // 搜索模式中
        searching = true;
    }

    /**
     * 设置搜索状态可用或不可用
     */
    private void setSearchEnabled(boolean enabled) {
        // 搜索状态下搜索栏不可用
        searchBarLayout.setEnabled(!enabled);
        // 搜索状态下后景可点击
        listBackground.setClickable(enabled);
        // 搜索输入框可点
        searchEdit.setFocusable(enabled);
        // 触摸时可获得输入焦点
        searchEdit.setFocusableInTouchMode(enabled);
        if (!enabled) {
            searchEdit.setText("");
            searchEdit.clearFocus();
            searchEmptyView.setVisibility(View.GONE);
        } else {
            searchEdit.requestFocus();
        }
        // 光标
        searchEdit.setCursorVisible(enabled);
    }

    /**
     * Leaves search mode in one of two ways. animate false, from onStop, resets widths and heights
     * at once, posts the visibility changes and animates only the slide back down. animate true
     * grows the search bar back from its current width and slides the screen down in a fresh set,
     * and restores the screen height only when that set ends.
     */
    private void exitSearchMode(boolean animate) {
        setSearchEnabled(false);
        if (!animate) {
            searchBarLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            screenLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 隐藏输入法
                    hideKeyboard(searchEdit);
                    // 隐藏“清除文字”
                    clearText.setVisibility(View.INVISIBLE);
                    // 显示字母悬浮轨道
                    letterBar.setVisibility(View.VISIBLE);
                    // 隐藏后景
                    listBackground.setVisibility(View.GONE);
                    // 显示搜索栏阴影
                    searchBarShadow.setVisibility(View.VISIBLE);
                    titlebarShadow.setVisibility(View.VISIBLE);
                    // 隐藏取消文字
                    cancelSearch.setVisibility(View.GONE);
                }
            });
            ObjectAnimator downAnimator = ObjectAnimator.ofFloat(screenLayout, "translationY",
                    0);
            downAnimator.setDuration(200);
            downAnimator.start();
            // Cleared here rather than when the animation ends, so onBackPressed and onStop treat
            // the activity as out of search mode straight away.
            searching = false;
		} else {
            titlebarShadow.setVisibility(View.VISIBLE);
            searchBarShadow.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(searchBarLayout.getWidth(), screenWidth);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    searchBarLayout.setLayoutParams(new LinearLayout.LayoutParams(value,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                }
            });
            ObjectAnimator downAnimator = ObjectAnimator.ofFloat(screenLayout, "translationY",
                    0);
            downAnimator.setDuration(200);
            // A new local set for each exit, separate from the field animatorSet that is reused
            // for entering.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Undoes the enlarged height from enterSearchMode only after the slide has
                    // finished, so the list never shows a gap at the bottom while moving.
                    screenLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            clearText.setVisibility(View.INVISIBLE);
                            letterBar.setVisibility(View.VISIBLE);
                            listBackground.setVisibility(View.GONE);
                            searchBarShadow.setVisibility(View.VISIBLE);
                            cancelSearch.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            String searchText = searchEdit.getText().toString();
            if (TextUtils.isEmpty(searchText)) {
                // Fades the dim background from 0.6 back to 0 along with the slide.
                ObjectAnimator lowAlphaAnimator = ObjectAnimator.ofFloat(listBackground, "alpha",
                        0.6f, 0);
                lowAlphaAnimator.setDuration(200);
                animatorSet.play(animator).with(downAnimator).with(lowAlphaAnimator);
            } else {
                animatorSet.play(animator).with(downAnimator);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    animatorSet.start();
                }
            });
            searching = false;
        }
	
    }

    /**
     * 设置每个国家的位置以及是否显示分组标题
     */
    private void setVisibilityForHeaderView(List<Country> countries) {
        int length = countries.size();
        for (int position = 0; position < length; position++) {
            countries.get(position).position = position;
            if (position == 0) {
                countries.get(position).showHeader = true;
                continue;
            }
            if (countries.get(position).sectionLetter.equals(countries.get(
                    position - 1).sectionLetter)) {
                countries.get(position).showHeader = false;
            } else {
                countries.get(position).showHeader = true;
            }
        }
    }

    /**
     * A linear scan in sorted order, so the first match is the first country of that section; it
     * returns -1 when no country has the letter.
     */
    private int positionForLetter(String sectionLetter) {
        for (Country country : countries) {
            if (country.sectionLetter.equals(sectionLetter)) {
                return country.position;
            }
        }
        return -1;
    }

    /**
     * 通过选择的国家返回(给上一个activity)并关闭这个activity
     */
    private void finishWithCountry(Country item) {
        selectedCountry = item;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("country",
                selectedCountry);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 显示搜索结果
     */
    private void showSearchResults(List<Country> countries) {
        if (countries != null) {
            if (countries.size() == 0) {
                searchListView.setVisibility(View.GONE);
                searchEmptyView.setVisibility(View.VISIBLE);
            } else {
                searchListView.setVisibility(View.VISIBLE);
                searchEmptyView.setVisibility(View.GONE);
            }
            SearchResultAdapter adapter = new SearchResultAdapter(this, getLayoutInflater(),
                    countries);
            searchListView.setAdapter(adapter);
        }
    }

    /**
     * 筛选国家
     */
    private List<Country> filterCountries(String input) {
        List<Country> list = null;
        if (TextUtils.isEmpty(input)) {
            return list;
        }
        list = new ArrayList<Country>();
        // 当系统语言为中文，并且搜索字段全为大写字母时，则采用拼音方式对比
        if (AppUtils.getLanguage().startsWith("zh") && input.matches
                ("[A-Z]*")) {
            list = filterByPinyin(input);
        }
        // 正常对比中文
        else if (AppUtils.getLanguage().startsWith("zh")) {
            for (Country country : countries) {
                if (country.name.contains(input)) {
                    list.add(country);
                }
            }
        } else {
            // 在英文界面，对比国家的英文或者缩写
            for (Country country : countries) {
                if (country.name.toUpperCase().contains(input)
                        || country.pinyin.startsWith(input)) {
                    list.add(country);
                }
            }
        }
        return list;
    }

    /**
     * 展示搜索结果界面
     */
    private void showSearchResultsLayout() {
        clearText.setVisibility(View.VISIBLE);
        listBackground.setVisibility(View.GONE);
        letterBar.setVisibility(View.GONE);
        sectionListView.setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示国家列表界面
     */
    private void showCountryListLayout() {
        clearText.setVisibility(View.GONE);
        // The dim background stays visible over the full list while search mode has no text.
        listBackground.setVisibility(View.VISIBLE);
        letterBar.setVisibility(View.VISIBLE);
        sectionListView.setVisibility(View.VISIBLE);
        searchListView.setVisibility(View.GONE);
    }

    /**
     * Asks for the keyboard through showSoftInput and also forces it with toggleSoftInput.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 搜索国家栏的监听器，文字输入监听，从而在搜索结果显示列表中展示对应的国家
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
        }

        // Each change cancels the running task, so only the newest input can reach
        // showSearchResults. Typing "C" then "CH" quickly drops the "C" task if it has not
        // finished. Empty text goes back to the country list layout.
        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            if (!TextUtils.isEmpty(input)) {
                // if input is not null, show the search result layout
                showSearchResultsLayout();
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
                searchTask = new SearchTask();
                searchTask.execute(input);
            } else {
                // if no input, show country list layout
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
                showCountryListLayout();
            }
        }
    };

    /**
     * 将输入的搜索字段按照拼音的方式进行对比筛选国家
     */
    private List<Country> filterByPinyin(String input) {
        List<Country> list = new ArrayList<Country>();
        for (Country country : countries) {
            if (country.pinyin.startsWith(input) || matchesPinyinSequence(country, input)) {
                list.add(country);
            }
        }
        return list;
    }

    /**
     * check if pinyin is matched
     */
    public static boolean matchesPinyinSequence(Country country, String input) {
        String name = country.pinyinWords;
        String[] pinyinLetters = name.split(" ");
        int wordNum = pinyinLetters.length;
        // Each row is replaced below by the word's own character array, so its length equals the
        // word length.
        char[][] filterWords = new char[wordNum][10];
        for (int i = 0; i < pinyinLetters.length; ++i) {
            char[] words = pinyinLetters[i].toCharArray();
            filterWords[i] = words;
        }
        int inputIndex = 0;
        int wordIndex = 0;
        int detailIndex = 0;
        char[] inputChars = input.toCharArray();
        while (inputIndex < inputChars.length) {
            if (wordIndex >= filterWords.length) {
                break;
            }
            if (detailIndex >= filterWords[wordIndex].length || inputChars[inputIndex]
                    != filterWords[wordIndex][detailIndex]) {
                if (wordIndex == filterWords.length - 1) {
                    break;
                }
                wordIndex++;
                if (inputChars[inputIndex] == filterWords[wordIndex][0]) {
                    detailIndex = 1;
                    inputIndex++;
                } else if (inputIndex > 0) {
                    --inputIndex;
                    while (inputIndex >= 0) {
                        if (inputChars[inputIndex] == filterWords[wordIndex][0]) {
                            break;
                        }
                        --inputIndex;
                    }
                    if (inputIndex >= 0) {
                        ++inputIndex;
                        detailIndex = 1;
                    } else {
                        inputIndex = 0;
                        detailIndex = 0;
                        wordIndex++;
                    }
                } else {
                    detailIndex = 0;
                }
            } else {
                ++inputIndex;
                ++detailIndex;
            }
        }
        return inputIndex == inputChars.length;
    }

    /**
     * 隐藏字母
     */
    private void hideLetterGridIfShown() {
        if (letterBar != null
                && !letterBar.isPerformingAnim()
                && !letterBar.isLetterGridHide()) {
            letterBar.hideLetterGrid();
        }
    }

    /**
     * Finishes on ACTION_CONFIGURATION_CHANGED without setting a result here.
     */
    private class ConfigurationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                finish();
            }
        }
    }

    /**
     * 国家搜索异步查询任务
     */
    private class SearchTask extends AsyncTask<String, Object,
            List<Country>> {
        @Override
        protected List<Country> doInBackground(String... params) {
            return searchCountries(params);
        }

        @Override
        protected void onPostExecute(List<Country> countries) {
            showResults(countries);
        }

        /**
         * 依据输入字段进行搜索国家，返回搜索结果
         */
        protected List<Country> searchCountries(String... params) {
            // Upper-cases the text before filtering; null or empty text gives null, which
            // showSearchResults ignores.
            String input = params[0];
            return input != null && input.length() > 0 ? filterCountries(
                    input.toUpperCase()) : null;
        }

        /**
         * 显示搜索结果
         */
        protected void showResults(List<Country> countries) {
            super.onPostExecute(countries);
            ChooseCountryActivity.this.showSearchResults(countries);
        }
    }

    /**
     * Hides the keyboard for the search field only when the input method manager reports being
     * active; it is called when the letter grid opens.
     */
    public void hideKeyboardIfActive() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onLetterChanged(String letter, int checkMatchingStarted) {
        int position = positionForLetter(letter);
        boolean findLetter = true;
        if (position != -1) {
            sectionListView.setSelection(position);
        } else {
            findLetter = false;
            if (checkMatchingStarted == QuickBarEx
                    .LETTER_CHANGED_CLICK) {
                Toast.makeText(this, getString(R.string.no_contact_started_with_letter, letter),
                        Toast.LENGTH_SHORT).show();
            }
        }
        return findLetter;
    }

    @Override
    public void onLetterGridShow() {
        hideKeyboardIfActive();
    }

    @Override
    public void onLetterGridHidden() {

    }

}
