/*
 * Applies the tapped theme. It resets the search bar, closes the theme selector, cancels tasks,
 * reloads the list for that theme with the current sort mode and shows the theme name in the
 * search bar.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.BbsLog;

class ThemesClickListener implements android.view.View.OnClickListener
{

    final BaseListFragment fragment;

    ThemesClickListener(BaseListFragment basetlistfragment)
    {
        fragment = basetlistfragment;
    }

    @Override
    public void onClick(View view)
    {
        BbsLog.debugWithTag("BaseListFragment", "themesText onClick()...");
        fragment.toggleSearchMode(true);
        fragment.searchBar.reset();
        fragment.closeThemesSelect();
        fragment.cancelTasks();
        // The theme id is the clicked view's tag, so every theme option must carry a String tag;
        // any other type throws ClassCastException.
        fragment.themeId = (String)view.getTag();
        fragment.loadThreadList2(fragment.sortMode, fragment.themeId);
        TextView textview = (TextView)fragment.searchBar.findViewById(R.id.searchbar_themes_select_tv);
        textview.setText(fragment.getThemeName(fragment.themeId));
    }
}
