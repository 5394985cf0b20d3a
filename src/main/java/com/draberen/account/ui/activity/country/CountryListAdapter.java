/*
 * Supplies a flat list of country rows for a ListView, showing only each entry's name and always
 * hiding the section header in the shared row layout.
 */
package com.draberen.account.ui.activity.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.account.IdResources;
import app.account.LayoutIds;

import java.util.List;

public class CountryListAdapter extends BaseAdapter {
    private List<CountryEntry> countries;
    private LayoutInflater inflater;

    /**
     * The list is held by reference, not copied, and getCount, getItem and getView read it
     * directly.
     */
    public CountryListAdapter(Context context, LayoutInflater inflater, List<CountryEntry> coutries) {
        this.inflater = inflater;
        this.countries = coutries;
    }

    public int getCount() {
        return this.countries.size();
    }

    public Object getItem(int position) {
        return this.countries.get(position);
    }

    /**
     * The row position serves as the id, so ids do not stay with an entry when the list changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new row only otherwise.
        if (convertView == null) {
            convertView = this.inflater.inflate(LayoutIds.accounts_country_item, null);
        }
        CountryEntry entry = this.countries.get(position);
        if (entry != null) {
            View header = convertView.findViewById(IdResources.header_parent);
            TextView letter = (TextView) convertView.findViewById(IdResources.letter_header);
            // The row layout is shared with the sectioned adapter, so its letter header is hidden
            // here to keep every row plain.
            header.setVisibility(View.GONE);
            TextView name = (TextView) convertView.findViewById(IdResources.country_name);
            if (name != null) {
                name.setText(entry.name);
            }
        }
        return convertView;
    }
}
