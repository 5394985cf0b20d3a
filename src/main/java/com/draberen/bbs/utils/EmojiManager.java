/*
 * Maps emoji text codes such as ":)" and image file names such as "smile.gif" to drawable
 * resources, and turns matches in text into image spans. The four public arrays are parallel:
 * index i of emojiTexts, emojiNames, emojiLabels and emojiIcons describes the same emoji, so all
 * four must keep the same order and length. init must run before getInstance returns non-null; the
 * constructor fills both lookup maps and compiles one alternation pattern. replaceEmojis records
 * the end of its last match, which callers read back through getMatcherEndPosition.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.draberen.bbs.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    /**
     * Each call to init replaces this shared instance.
     */
    private static EmojiManager instance;
    // text codes of the emojis
    public static final String[] emojiTexts = {
            ":)", ":(", ":D", ":'(", ":@", ":o",
            ":P", ":$", ";P", ":L", ":Q",
            ":lol", ":loveliness:", ":funk:", ":curse:",
            ":dizzy:", ":shutup:", ":sleepy:",":hug:", ":victory:", ":time:",
            ":kiss:", ":handshake", ":call:"
    };

    // icon names, matched in html with a .gif suffix
    public static final String[] emojiNames = {
            "smile", "sad", "biggrin", "cry", "huffy",
            "shocked", "tongue", "shy", "titter", "sweat",
            "mad", "lol", "loveliness", "funk", "curse",
            "dizzy","shutup","sleepy", "hug", "victory",
            "time", "kiss", "handshake","call"
    };

    public static final String[] emojiLabels = {
            "微笑", "伤心", "大笑", "哭", "发怒",
            "吃惊", "感动", "害羞", "暗笑", "汗",
            "发狂", "大声笑", "魅力", "恐惧", "咒骂",
            "晕", "闭嘴", "困倦", "拥抱", "胜利",
            "时间", "吻", "握手", "打电话"

    };
    public static final int[] emojiIcons = {
        R.mipmap.emoji_smile_icon, R.mipmap.emoji_sad_icon, R.mipmap.emoji_biggrin_icon,
        R.mipmap.emoji_cry_icon, R.mipmap.emoji_huffy_icon, R.mipmap.emoji_shocked_icon,
                R.mipmap.emoji_tongue_icon, R.mipmap.emoji_shy_icon, R.mipmap.emoji_titter_icon,
                R.mipmap.emoji_sweat_icon, R.mipmap.emoji_mad_icon, R.mipmap.emoji_lol_icon,
                R.mipmap.emoji_loveliness_icon, R.mipmap.emoji_funk_icon, R.mipmap.emoji_curse_icon,
                R.mipmap.emoji_dizzy_icon, R.mipmap.emoji_shutup_icon, R.mipmap.emoji_sleepy_icon,
                R.mipmap.emoji_hug_icon, R.mipmap.emoji_victory_icon, R.mipmap.emoji_time_icon,
                R.mipmap.emoji_kiss_icon, R.mipmap.emoji_handshake_icon, R.mipmap.emoji_call_icon
    };
    
    private Context context;
    private final HashMap<String, Integer> nameIconMap;
    private final HashMap<String, Integer> codeIconMap;
    private Pattern pattern;
    /**
     * Stays -1 until replaceEmojis finds a match, and is not reset between calls, so after a call
     * with no match it still holds the end from an earlier call.
     */
    private int matchEnd = -1;

    private EmojiManager(Context context) {
        nameIconMap = new HashMap<>();
        codeIconMap = new HashMap<>();
        this.context = context;
        buildMaps();
        pattern = buildPattern();
    }

    public static void init(Context context) {
        instance = new EmojiManager(context);
    }

    /**
     * Indexes emojiNames and emojiIcons by emojiTexts positions, so a shorter array would throw
     * ArrayIndexOutOfBoundsException here.
     */
    private void buildMaps() {
        for (int i = 0; i < emojiTexts.length; i++) {
            codeIconMap.put(emojiTexts[i], emojiIcons[i]);
            nameIconMap.put(emojiNames[i]+".gif", emojiIcons[i]);
        }
    }

    public static EmojiManager getInstance(){
        return instance;
    }
    private void setMatcherEndPosition(int end) {
        matchEnd = end;
    }

    /**
     * Looks only at the first match in the text and resolves it through the file-name map alone. A
     * leading text code such as ":)" matches the pattern but is not a key there, so the method
     * returns -1 even if "smile.gif" appears later.
     */
    public int findIconResource(CharSequence text) {
        if(pattern == null) {
            return -1;
        }

        Matcher matcher = pattern.matcher(text);
        int start;
        int end;
        String key;
        Integer resId;
        if(matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            key = matcher.group();
            resId = nameIconMap.get(key);
            if(resId != null) {
                return  resId;
            }
        }

        return -1;
    }

    public int getMatcherEndPosition() {
        return matchEnd;
    }

    /**
     * Produces one group of alternatives, "name.gif" then its text code for each emoji, such as
     * (\Qsmile.gif\E|\Q:)\E|...). Pattern.quote keeps characters like ")", "$" and "'" literal. At
     * any position the first listed alternative that matches wins.
     */
    private Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder();
        patternString.append('(');
        for (int i = 0; i < emojiNames.length; i++) {
            patternString.append(Pattern.quote(emojiNames[i]+".gif"));
            patternString.append('|');
            patternString.append(Pattern.quote(emojiTexts[i]));
            patternString.append('|');
        }

        // Swaps the trailing '|' left by the loop for the closing parenthesis.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    /**
     * Returns the start index of the first code or file name, or -1 for null or empty text or when
     * nothing matches.
     */
    public int indexOfEmoji(CharSequence text) {
        if(TextUtils.isEmpty(text)) {
            return -1;
        }

        Matcher matcher = pattern.matcher(text);
        int start = -1;
        if(matcher.find()) {
            start = matcher.start();
        }

        return start;
    }

    /**
     * Each match gets an EmojiSpan over exactly the matched characters. Text codes are looked up
     * first, then file names. Every alternative in the pattern is a key in one of the two maps, so
     * a resource is always found. The builder copies the input, so spans already on Spanned text
     * carry over.
     */
    public CharSequence replaceEmojis(CharSequence text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Matcher matcher = pattern.matcher(text);
        String key;
        Integer resId;
        while (matcher.find()) {
            setMatcherEndPosition(matcher.end());
            key = matcher.group();
            resId = codeIconMap.get(key);
            if (resId == null) {
                resId = nameIconMap.get(key);
            }
            EmojiSpan span = new EmojiSpan(context, resId);
            ssb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
