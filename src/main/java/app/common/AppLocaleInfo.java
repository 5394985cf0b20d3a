/*
 * Holds the UI language, region and one more string in static fields shared across the process,
 * with getters for the first two. Each setter writes only a non-empty value that differs from the
 * current one, so a field cannot be cleared once set.
 */
package app.common;

import com.bytedance.common.utility.StringUtils;

/**
 * app语言国家
 *
 */
public class AppLocaleInfo {

    //ui language
    private static String appLanguage;
    private static String appRegion;
    private static String googleAid;

    public static String getAppLanguage() {
        return appLanguage;
    }

    public static String getAppRegion() {
        return appRegion;
    }

    /**
     * A value that StringUtils.isEmpty reports as empty is ignored, so setAppLanguage("") after
     * setAppLanguage("en") leaves "en" in place.
     */
    public static void setAppLanguage(String language) {
        if(!StringUtils.isEmpty(language)&&!language.equals(appLanguage)){
            appLanguage = language;
        }
    }

    public static void setAppRegion(String region) {
        if(!StringUtils.isEmpty(region)&&!region.equals(appRegion)){
            appRegion = region;
        }
    }

    public static void setGoogleAID(String googleAid) {
        if(!StringUtils.isEmpty(googleAid)&&!googleAid.equals(AppLocaleInfo.googleAid)){
            AppLocaleInfo.googleAid = googleAid;
        }
    }
}
