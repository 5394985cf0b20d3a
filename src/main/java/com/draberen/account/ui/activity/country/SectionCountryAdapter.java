/*
 * Backs a pinned-header list of countries in which rows that start a section show an inline letter
 * header and the row matching the selected name shows a check mark. As the list's scroll listener,
 * it finds the row under the pinned header and asks the list to update it. The list then calls
 * back into getPinnedHeaderState and configurePinnedHeader. Scroll events are finally forwarded to
 * an optional outside listener. The pinned header's TextView is cached in mHeaderText and shared
 * by these callbacks.
 */
package com.draberen.account.ui.activity.country;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.account.IdResources;
import app.account.LayoutIds;

import java.util.List;

public class SectionCountryAdapter extends BaseAdapter implements ListAdapter, PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
    private List<CountryEntry> countries;
    protected final LayoutInflater inflater;
    private TextView mHeaderText;
    private String selectedCountryName;
    private AbsListView.OnScrollListener scrollListener;

    public SectionCountryAdapter(List<CountryEntry> countries, LayoutInflater layoutInflater) {
        this.countries = countries;
        this.inflater = layoutInflater;
    }

    /**
     * Decides how the pinned letter header looks for the row at position. It stays visible at the
     * top of the list, for the first visible row and for rows inside a section. At a section start
     * it compares the row's letter with the letter the header now shows, so configurePinnedHeader
     * must have set mHeaderText first. A later letter, such as "C" under header "B", pushes the
     * header up, and otherwise state 3 is returned.
     */
    public int getPinnedHeaderState(AbsListView view, int position) {
        if (this.countries == null) {
            return PINNED_HEADER_GONE;
        }
        if (position <= 0) {
            return PINNED_HEADER_VISIBLE;
        }
        CountryEntry entry = this.countries.get(position);
        if (view.getFirstVisiblePosition() == position || !entry.isSectionStart) {
            return PINNED_HEADER_VISIBLE;
        }
        char newLetter = this.countries.get(position).letter.toCharArray()[0];
        char headerLetter = this.mHeaderText.getText().toString().toCharArray()[0];
        if (newLetter > headerLetter) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return 3;
    }

    public void configurePinnedHeader(View header, int position, int alpha) {
        // Positions outside the list are logged and ignored instead of reaching get.
        if (position < 0 || position >= this.countries.size()) {
            Log.i("SectionListAdapter", "ArrayIndexOutOfBoundsException: length=" + this.countries.size() + "; position=" + position);
            return;
        }
        // With zero alpha the header text is left alone. Otherwise the header TextView is cached
        // for getPinnedHeaderState and onScroll before its letter is set.
        if (alpha != 0) {
            String text = this.countries.get(position).letter;
            this.mHeaderText = (TextView) header.findViewById(IdResources.header_text);
            this.mHeaderText.setText(text);
        }
    }

    public int getCount() {
        return this.countries == null ? 0 : this.countries.size();
    }

    public Object getItem(int position) {
        return this.countries == null ? null : this.countries.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return this.scrollListener;
    }

    public String getSelectedCountryName() {
        return this.selectedCountryName;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        View headerText;
        if (convertView == null) {
            view = this.inflater.inflate(LayoutIds.accounts_country_item, null);
        } else {
            view = convertView;
        }
        CountryEntry entry = this.countries.get(position);
        if (entry != null) {
            headerText = view.findViewById(IdResources.header_parent);
            TextView letter = (TextView) view.findViewById(IdResources.letter_header);
            View selectedCheckView = view.findViewById(IdResources.account_choose_country_selected_check);
            // The check mark shows only on the row whose name equals selectedCountryName, so with
            // no selection set no row is checked.
            if (entry.name.equals(this.selectedCountryName)) {
                selectedCheckView.setVisibility(View.VISIBLE);
            } else {
                selectedCheckView.setVisibility(View.GONE);
            }
            // Only section-start rows show the inline letter header, and recycled rows must have
            // it hidden again here.
            if (entry.isSectionStart) {
                headerText.setVisibility(View.VISIBLE);
                if (letter != null) {
                    letter.setText(entry.letter);
                }
            } else {
                headerText.setVisibility(View.GONE);
            }
            TextView name = (TextView) view.findViewById(IdResources.country_name);
            if (name != null) {
                name.setText(entry.name);
            }
        }
        return view;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            int position;
            // Once a header exists, the row under a point at its horizontal middle and 8 pixels
            // above its bottom is looked up; before that the first visible row is used.
            // pointToPosition gives -1 when no row is at that point, and then the header is not
            // updated.
            if (this.mHeaderText != null) {
                // row just above the bottom edge of the pinned header
                position = view.pointToPosition(this.mHeaderText.getWidth() / 2, this.mHeaderText.getHeight() - 8);
            } else {
                position = firstVisibleItem;
            }
            if (position != -1) {
                ((PinnedHeaderListView) view).updatePinnedHeader(position);
            }
        }
        // Scroll events are then forwarded to any listener set through setOnScrollListener.
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setSelectedCountryName(String selectedCountryName) {
        this.selectedCountryName = selectedCountryName;
    }
}
