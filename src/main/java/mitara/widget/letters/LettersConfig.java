/*
 * Supplies the per-language entries for the letters bar and tells which leading entries are locale
 * letters. Both methods match language codes the same way: Korean and Japanese through the Locale
 * constants' language codes, Russian through "ru", and anything else, null included, as English.
 */
package mitara.widget.letters;

import java.util.Locale;

public class LettersConfig {
    /**
     * Entries beginning with a dot are drawn by LettersBar as dots rather than as text.
     */
    private static String[] ENGLISH_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static String[] KOREA_LETTERS = {"ㄱ", "ㄴ", "ㄷ", "ㄹ", "ㅁ", "ㅂ", "ㅅ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ", "A", ".B", "D", ".E", "G", ".F", "J", ".K", "M", ".N", "P", ".Q", "S", ".T", "V", ".W", "Y", ".Z", "#"};
    private static String[] JAPANESE_LETTERS = {"あ", "か", "さ", "た", "な", "は", "ま", "や", "ら", "わ", "A", ".B", "D", ".E", "G", ".F", "J", ".K", "M", ".N", "P", ".Q", "S", ".T", "V", ".W", "Y", ".Z", "#"};
    private static String[] RUSSIAN_LETTERS = {"\u0410", ".\u0411", "\u0413", ".\u0414", "\u0417", ".\u0418", "\u041a", ".\u041b", "\u041d", ".\u041e", "\u0421", ".\u0422", "\u0424", ".\u0425", "\u0427", ".\u0428", "\u044b", ".\u044c", "A", ".B", "D", ".E", "G", ".F", "J", ".K", "M", ".N", "P", ".Q", "S", ".T", "V", ".W", "Y", ".Z", "#"};

    /**
     * Returns the shared static array itself, so changes a caller makes persist for every later
     * caller.
     */
    public static String[] lettersByLanguage(String language) {
        String [] letters;
        if (Locale.KOREA.getLanguage().equals(language)) {
            letters = KOREA_LETTERS;
        } else if (Locale.JAPAN.getLanguage().equals(language)) {
            letters = JAPANESE_LETTERS;
        } else if ("ru".equals(language)) {
            letters = RUSSIAN_LETTERS;
        } else {
            letters = ENGLISH_LETTERS;
        }
        return letters;
    }

    /**
     * Only the leading entries of the matching array count: 14 for Korean, 10 for Japanese, 18 for
     * Russian. Other languages have none.
     */
    public static boolean isLocaleLetter(String language, int index) {
        // Each limit equals the number of non-Latin entries that lead the array from
        // lettersByLanguage, so indexes at or past it fall in the Latin part.
        boolean changeable;
        if (Locale.KOREA.getLanguage().equals(language)) {
            changeable = index < 14;
        } else if (Locale.JAPAN.getLanguage().equals(language)) {
            changeable = index < 10;
        } else if ("ru".equals(language)) {
            changeable = index < 18;
        } else {
            changeable = false;
        }
        return changeable;
    }

}
