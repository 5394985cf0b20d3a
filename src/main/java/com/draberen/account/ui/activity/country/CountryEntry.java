/*
 * Holds one country row for the picker. Each row is parsed from a comma-separated line of local
 * name, dialing code and English name. Entries sort by English name using a Chinese-locale
 * collator, so lists can be ordered and split into letter sections.
 */
package com.draberen.account.ui.activity.country;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

public class CountryEntry implements Comparable, Serializable {
    private static final Collator collator = Collator.getInstance(Locale.CHINA);
    public String abbreviation;
    public String code;
    public String englishName;
    public boolean isSectionStart;
    public String letter;
    public String name;
    public int sectionIndex = -1;

    /**
     * An empty or null line leaves every field null, and a line with fewer than three fields
     * throws. For example, "Name,1,United States" gives the abbreviation "US" and the letter "U".
     */
    public CountryEntry(String line) {
        if (!TextUtils.isEmpty(line)) {
            String[] elements = line.split(",");
            this.name = elements[0];
            this.code = elements[1];
            this.englishName = elements[2];
            this.abbreviation = toInitials(this.englishName);
            this.letter = this.englishName.substring(0, 1);
        }
    }

    public CountryEntry() {
        this.name = null;
        this.code = null;
        this.englishName = null;
        this.abbreviation = null;
        this.letter = null;
    }

    /**
     * Takes the first character of each space-separated word and upper-cases the result. An empty
     * word, as from a double space, throws inside the loop, and the initials gathered so far are
     * returned, so "a  b" yields "A".
     */
    public static String toInitials(String s) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String split : s.split(" ")) {
                sb.append(split.toCharArray()[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Objects that are not entries compare as equal.
     */
    public int compareTo(Object o) {
        if (o instanceof CountryEntry) {
            return collator.compare(this.englishName, ((CountryEntry) o).englishName);
        }
        return 0;
    }
}
