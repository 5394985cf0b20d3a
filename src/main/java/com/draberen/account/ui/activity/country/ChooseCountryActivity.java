/*
 * Country picker. It loads country entries from a resource array, sorts them, marks where each
 * letter section starts, and shows them in a pinned-header list that a letter quick bar can jump
 * through. Typing in the search bar swaps that list for a result list, filled by a background task
 * that matches by initials or by substring depending on the default locale. Entering and leaving
 * search mode slide the content over the title bar and fade a dimming background. The chosen
 * country, or null on back, goes back to the caller as the "country" extra, and a
 * configuration-change broadcast closes the screen.
 */
package com.draberen.account.ui.activity.country;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draberen.account.ui.activity.AccountActivity;

import app.account.DrawableIds;
import app.account.IdResources;
import app.account.LayoutIds;
import app.account.StringIds;
import app.helper.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import smartisan.widget.WidgetDimens;
import smartisan.widget.SearchBar;
import smartisan.widget.SearchBarEditText;
import mitara.widget.QuickBar;

public class ChooseCountryActivity extends AccountActivity implements QuickBar.QBListener,QuickBar.SurnameListener {

    /**
     * Package-private so the listeners and runnables in this package can reach these views, the
     * running search task and the animator set directly.
     */
    SearchBar searchBar;
    CountrySearchTask searchTask;
    PinnedHeaderListView pinnedListView;
    QuickBar quickBar;

    ImageView listBackground;
    LinearLayout contentLayout;
    /**
     * Built once in onCreate and reused on every entry into search mode; exitSearch uses its own
     * local set instead.
     */
    AnimatorSet animatorSet;

    /**
     * Sorted by Collections.sort, and sectionIndex equals each entry's position in it; onDestroy
     * empties it and sets it to null.
     */
    private List<CountryEntry> countries = new ArrayList<CountryEntry>();
    private SectionCountryAdapter countryAdapter;
    private ListView searchResultList;
    private TextView emptyView;
    /**
     * Width in pixels, read in onCreate; the search-entry value animator starts from it.
     */
    private int screenWidth;

    private ConfigChangeReceiver configReceiver;
    private View.OnClickListener backgroundClickListener = new CountryBackgroundClickListener(this);
    Handler mHandler = new Handler();

    private AbsListView.OnScrollListener scrollListener = new CountryScrollListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CountryItemClickListener(this);

    /**
     * Set true by enterSearchMode and false by exitSearch. Back and onStop use it to decide
     * whether to leave search first.
     */
    boolean searching;

    /**
     * Back unwinds one layer at a time: leave search with animation, else close an open letter
     * grid, else finish with a null country.
     */
    @Override
    public void onBackPressed() {
        if (searching) {
            exitSearch(true);
        } else if (quickBar != null && !quickBar.isLetterGridHide()) {
            quickBar.hideLetterGrid();
        } else {
            finishWithCountry(null);
        }
    }
    /**
     * Collapses the letter grid only when it is open and not already animating.
     */
    void hideQuickBar(){
        if (quickBar != null) {
            if (!quickBar.isPerformingAnim() && !quickBar.isLetterGridHide()) {
                quickBar.hideLetterGrid();
            }
        }
    }
    void showSearchResults() {
        listBackground.setVisibility(View.GONE);
        quickBar.setVisibility(View.GONE);
        pinnedListView.setVisibility(View.GONE);
        searchResultList.setVisibility(View.VISIBLE);
    }

    /**
     * Expects the entries already sorted, so each letter's entries sit together. Each entry gets
     * its own index as sectionIndex and starts a section when its letter differs from the previous
     * entry's; letters A, A, B give flags true, false, true.
     */
    private void setVisibilityForHeaderView(List<CountryEntry> countryEntries){
        int size = countryEntries.size();
        for (int i = 0; i < size; i++){
        	countryEntries.get(i).sectionIndex = i;
        	if(i == 0){
        		countryEntries.get(i).isSectionStart=true;
        	}else{
        	if(countryEntries.get(i).letter.equals(countryEntries.get(i - 1).letter)){
        		countryEntries.get(i).isSectionStart=false;
        	}else{
        		countryEntries.get(i).isSectionStart=true;
        	}
        	}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.accounts_choose_country);

        // Display width in pixels, later used as the start value of the search-entry animation.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        
        ensureAnimatorSet();
        initViews();

        setupTitleBar(StringIds.register_edit_country_name, true, false);

        // 当配置发生改变时，关闭当前页面
        configReceiver = new ConfigChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(configReceiver, filter);
    }
    

    @Override
    protected void onDestroy() {
        clearCountries();
        unregisterReceiver(configReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Leaves search without the exit animation, restoring layout and list at once.
        if (searching) {
            exitSearch(false);
        }
        super.onStop();
    }

    /**
     * Returns the sectionIndex of the first entry with this letter. Because sectionIndex is the
     * list position, this is where that section starts. Returns -1 when no entry has the letter.
     */
    @SuppressLint("DefaultLocale")
    private int indexOfLetter(String letter) {

        for (CountryEntry countryEntry : countries) {
        	if(countryEntry.letter.equals(letter)){
        		 return countryEntry.sectionIndex;
        	}
		}
        return -1;
    }

    /**
     * Keeps, in list order, entries whose abbreviation starts with the typed letters or whose
     * English-name words match them as initials.
     */
    @SuppressLint("DefaultLocale")
    private List<CountryEntry> filterByInitial(String initial) {
        List<CountryEntry> results = new ArrayList<CountryEntry>();
        for (CountryEntry entry : countries) {
            if (entry.abbreviation.startsWith(initial) || matchesInitials(entry, initial)) {
                results.add(entry);
            }
        }
        return results;
    }

    /**
     * Returns null for an empty key or once clearCountries has run. It shares the activity's lock
     * with clearCountries, so the list cannot be cleared during a scan. CountrySearchTask
     * upper-cases the key first.
     */
    @SuppressLint("DefaultLocale")
    private synchronized List<CountryEntry> searchCountries(String key) {
        if (TextUtils.isEmpty(key) || countries == null) {
            return null;
        }

        List<CountryEntry> results = new ArrayList<CountryEntry>();
        // In a Chinese locale, a key made only of A–Z (for example "FR") uses abbreviation and
        // initials matching, and any other key is a plain substring test on the name. In other
        // locales the name is upper-cased to compare with the upper-cased key, so "FRA" matches a
        // name "France", and an abbreviation prefix also counts.
        if (Locale.getDefault().getLanguage().startsWith("zh") && key.matches("[A-Z]*")) {
            // Alphabet search: 只有汉语下检索使用首字母
            results = filterByInitial(key);
        } else if (Locale.getDefault().getLanguage().startsWith("zh")) {
            // Fuzzy search: 只有中文的模式下才进行模糊搜索
            for (CountryEntry entry : countries) {
                if (entry.name.contains(key)) {
                    results.add(entry);
                }
            }
        } else {
            // Normal search: 英文状态下只搜国家名称和代号
            for (CountryEntry entry : countries) {
                if (entry.name.toUpperCase().contains(key) || entry.abbreviation.startsWith(key)) {
                    results.add(entry);
                }
            }
        }
        return results;
    }

    private synchronized void clearCountries() {
        if (countries != null) {
            countries.clear();
            countries = null;
        }
    }


    /**
     * Does nothing if already searching. Grows the content by one title-bar height, then slides it
     * up by that height, so the search bar replaces the title bar and no gap opens at the bottom.
     * The background fades from 0 to 0.6 alpha, and all of this runs over 200 ms.
     */
    void enterSearchMode() {
        if (searching) return;

        setBackgroundClickable(true);

        titleBar.setShadowVisible(false);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                                   (int) (contentLayout.getHeight()
                                                                          + getResources().getDimension(
                                                                                  WidgetDimens.titlebar_height))));

        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY",
            -getResources().getDimension(WidgetDimens.titlebar_height));

        contentAnimator.setDuration(200l);

        final ObjectAnimator background = ObjectAnimator.ofFloat(listBackground, "alpha", 0F,
                                          0.6F);
        background.setDuration(200l);

        final ValueAnimator animVal = ValueAnimator.ofInt(screenWidth,
                                                          screenWidth - CommonHelper.dpToPx(this, 60.0F));

        animVal.setDuration(200l);
        // The set is reused, so animations and the listener are attached only when it has no
        // listeners yet; adding them again would stack duplicate listeners.
        if (animatorSet.getListeners() == null || animatorSet.getListeners().isEmpty()) {
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new CountryAnimatorListener(this));
            animatorSet.play(animVal).with(contentAnimator).with(background);
        }
        
        // Starting from a later handler message lets the setLayoutParams call above be handled
        // first.
        mHandler.post(new CountryAnimationStartRunnable(this));
		
        searching = true;
    }

    void showIndexList() {
    	listBackground.setVisibility(View.VISIBLE);
        quickBar.setVisibility(View.VISIBLE);
        pinnedListView.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.GONE);
    }

    private void ensureAnimatorSet() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
    }

    /**
     * Wires both lists to the same item-click listener. The pinned list gets countryAdapter as its
     * scroll listener; the result list gets scrollListener directly.
     */
    private void initViews() {
        contentLayout = (LinearLayout) findViewById(IdResources.conversation_screen_relative);

        pinnedListView = (PinnedHeaderListView) findViewById(IdResources.section_list_view);
        searchBar = (SearchBar) findViewById(IdResources.searchbar);
        searchBar.setListener(new CountrySearchListener(this));

        listBackground = (ImageView) findViewById(IdResources.list_background);
        listBackground.setOnClickListener(backgroundClickListener);
        listBackground.setVisibility(View.GONE);

        emptyView = (TextView) findViewById(IdResources.search_empty_view);

        // Load countries
        String[] names = getResources().getStringArray(DrawableIds.countries_name_code);
        for (String country : names) {
        	CountryEntry countryEntry = new CountryEntry(country);
        	countries.add(countryEntry);
		}
        // Sorting has to come before setVisibilityForHeaderView, which needs each letter's entries
        // next to each other.
        Collections.sort(countries);
        // 此处countries是根据字母顺序排好序的国家数据
        setVisibilityForHeaderView(countries);
        
        countryAdapter = new SectionCountryAdapter(countries, getLayoutInflater());

        // 设置当前的国家
        countryAdapter.setSelectedCountryName(getIntent().getStringExtra("selected_country_name"));

        // 设置滑动listener
        countryAdapter.setOnScrollListener(scrollListener);

        quickBar = (QuickBar) findViewById(IdResources.letter_bar);

        quickBar.setQBListener(this);

        quickBar.setSurnameListener(this);

        pinnedListView.setAdapter(countryAdapter);
        pinnedListView.setOnScrollListener(countryAdapter);

        pinnedListView.setOnItemClickListener(itemClickListener);

        pinnedListView.setPinnedHeaderView(getLayoutInflater().inflate(
                LayoutIds.accounts_sections, pinnedListView, false));

        searchResultList = (ListView) findViewById(IdResources.listview);
        searchResultList.setOnItemClickListener(itemClickListener);
        searchResultList.setOnScrollListener(scrollListener);
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
        }
    }

    /**
     * Turning clickability off also hides the empty-result text, so leaving search never leaves it
     * on screen.
     */
    private void setBackgroundClickable(boolean clickable) {
        listBackground.setClickable(clickable);
        if (!clickable) emptyView.setVisibility(View.GONE);
    }

    void showKeyboardFor(View focus) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(focus, 0);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onLetterGridShow() {
        hideSoftInput();
    }

    @Override
    public void onSurnameClicked(String name) {
    }

   

    /**
     * Jumps the pinned list to the letter's first entry and returns true. For a letter with no
     * countries it returns false, and shows a toast only when action is LETTER_CHANGED_CLICK.
     */
    @Override
    public boolean onLetterChanged(String s, int action) {
        int i = indexOfLetter(s);
        if (i != -1) {
            pinnedListView.setSelection(i);
            return true;
        } else if (action == QuickBar.LETTER_CHANGED_CLICK) {
            Toast.makeText(this, getString(StringIds.no_contact_started_with_letter, s), Toast.LENGTH_SHORT).show();
            return false;
        }
        return false;
    }

    @Override
    public List<String> getMatchedSurnames(String name) {
        return null;
    }

    /**
     * Hides the empty text and disables the background first. On both paths searching becomes
     * false at once, before any animation ends.
     */
    void exitSearch(boolean isAnim) {

        setBackgroundClickable(false);
        // The non-animated path, used from onStop, restores layout, list and title bar shadow at once.
        if (!isAnim) {
            titleBar.setShadowVisible(true);
        	contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        	mHandler.post(new ShowListRunnable(this));
            // This path still slides the content back to 0 over 200 ms, undoing the upward shift
            // left by enterSearchMode.
            ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentLayout,
                    "translationY", 0F);
            contentAnimator.setDuration(200l);
            contentAnimator.start();
            searching = false;
            return;
        }

        titleBar.setShadowVisible(true);
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentLayout,
                "translationY", 0F);

        contentAnimator.setDuration(200l);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new CountrySearchExitListener(this));

        final SearchBarEditText searchEditText = (SearchBarEditText) searchBar.getSearchEditor();

        // The background fades from 0.6 to 0 only when the search box is empty. With text left in
        // it, only the content slides back.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            ObjectAnimator background = ObjectAnimator.ofFloat(listBackground,
                    "alpha", 0.6F, 0F);
            background.setDuration(200l);
            animatorSet.play(contentAnimator).with(background);
        } else {
            animatorSet.play(contentAnimator);
           
        }
        mHandler.post(new StartAnimationRunnable(this,animatorSet));
        searching = false;
    }

    /**
     * Always returns RESULT_OK, even when the entry is null, as on back press.
     */
    void finishWithCountry(CountryEntry country) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("country", country);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs searchCountries off the main thread with the key upper-cased and hands the result to
     * showResults on the main thread. A null or empty key yields null. A task cancelled by
     * CountrySearchListener gets onCancelled instead of onPostExecute, so its results never reach
     * the list.
     */
    class CountrySearchTask extends AsyncTask<String, Void, List<CountryEntry>> {

        @Override
        protected List<CountryEntry> doInBackground(String ... key) {
            String searchKey = key[0];
            if (searchKey != null && searchKey.length() > 0) {
                return searchCountries(searchKey.toUpperCase());
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<CountryEntry> searchResult) {
            super.onPostExecute(searchResult);
            showResults(searchResult);
        }

    }

    /**
     * Null results leave the screen as it is. An empty list hides the result list and shows the
     * empty text; a non-empty one does the reverse. A new adapter is set either way.
     */
    private void showResults(List<CountryEntry> results) {
        if (results == null) return;
        if (results.size() == 0) {
        	searchResultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
        	searchResultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        CountryListAdapter listAdapter = new CountryListAdapter(this, getLayoutInflater(), results);
        searchResultList.setAdapter(listAdapter);
    }

    private class ConfigChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                finish();
            }
        }
    }

    void hideKeyboardFor(View focus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }


    // 按英文名各单词的字母依次匹配输入的首字母
    public static boolean matchesInitials(CountryEntry entry, String initials) {
        // Splits the English name on spaces into words and walks the typed letters through them. A
        // letter equal to the current word's next character advances both. On a mismatch the scan
        // moves to the next word; if that word's first character also differs, it backs up to the
        // latest earlier letter equal to it, or, when none is, skips that word and restarts from
        // the first letter. With "Papua New Guinea" and "PNG", each letter matches the start of a
        // word.
        char[][] dis = new char[entry.englishName.split(" ").length][10];
        String[] split = entry.englishName.split(" ");
        for (int i = 0; i < split.length; i++) {
            dis[i] = split[i].toCharArray();
        }
        char[] targetChars = initials.toCharArray();
        int towords = dis.length;
        int i = 0;
        int cur = 0;
        int pos = 0;

        while (i < targetChars.length && cur < towords) {
            // Matching is case-sensitive, so with an upper-cased key only capitals in the name
            // match; with the single word "United", "UN" fails because the name has a lower-case
            // n.
            if (pos < dis[cur].length && targetChars[i] == dis[cur][pos]) {
                i++;
                pos++;
                continue;
            }
            if (cur == towords - 1) {
                return false;
            }
            cur++;
            if (targetChars[i] != dis[cur][0]) {
                if (i <= 0) {
                    pos = 0;
                    continue;
                }
                i--;
                while (i >= 0 && targetChars[i] != dis[cur][0]) {
                    i--;
                }
                if (i < 0) {
                    cur++;
                    i = 0;
                    pos = 0;
                    continue;
                }
            }
            i++;
            pos = 1;
        }
        // True only when every typed letter was used; running out of words first gives false.
        return i == targetChars.length;
    }

}
