/*
 * Maps short service numbers of three to six characters to display labels. A single lazily created
 * instance builds a HashMap from a fixed two-column table when constructed. getName looks up a
 * number and returns it joined with its label as "number,label", the format PhoneLocation splits
 * on the comma. isSpecialServiceNumber is static, so callers can test the length range before
 * creating the instance.
 */
package mitara.app.contacts.phone;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class SpecialServiceNumberList {
    private final String TAG = "SpecialServiceNumberList";
    private Context mContext = null;
    private HashMap<String, String> mSpecialServiceNumberMap = new HashMap<String, String>();
    private static SpecialServiceNumberList sSpecialServiceNumberList = null;

    private static final int SPECIAL_NUMBER_MIN_LENGTH = 3;
    private static final int SPECIAL_NUMBER_MAX_LENGTH = 6;

    /**
     * Each row is {number, label}. initData copies the rows in order, so a repeated number would
     * keep the later label.
     */
    private String[][] mSpecialServiceNumberArray = new String[][] {
            { "110", "匪警" },
            { "112", "紧急号码" },
            { "117", "报时" },
            { "119", "火警" },
            { "120", "急救" },
            { "122", "交通事故" },
            { "184", "邮编" },
            { "999", "急救" },
            { "10000", "中国电信" },
            { "10001", "中国电信"} ,
            { "10010", "中国联通"} ,
            { "10011", "中国联通"} ,
            { "10086", "中国移动"} ,
            { "12121", "天气预报" },
            { "12306", "铁路" },
            { "12315", "消协" },
            { "12320", "公共卫生环境投诉" },
            { "12333", "社保" },
            { "12348", "长热线" },
            { "12358", "物价局" },
            { "12365", "质量投诉" },
            { "12366", "地税" },
            { "12369", "环保局" },
            { "12580", "中国移动"} ,
            { "12388", "纪检监察" },
            { "12395", "水上救援"},
            { "95501", "深圳发展银行" },
            { "95508", "广东发展银行" },
            { "95528", "浦东发展银行" },
            { "95533", "中国建设银行" },
            { "95555", "招商银行" },
            { "95558", "中信实业银行" },
            { "95559", "中国交通银行" },
            { "95561", "兴业银行" },
            { "95566", "中国银行" },
            { "95568", "中国民生银行" },
            { "95577", "华夏银行" },
            { "95580", "中国邮政储蓄银行" },
            { "95588", "中国工商银行" },
            { "95595", "中国光大银行" },
            { "95599", "中国农业银行" },
            { "100861", "中国移动" },
            { "118114", "电信号码百事通" },
    };

    private SpecialServiceNumberList(Context context) {
        // Holds the application context rather than the one passed in, since the singleton
        // outlives its first caller.
        mContext = context.getApplicationContext();
        initData();
    }

    private void initData() {
        for(String[] serviceNumbers : mSpecialServiceNumberArray) {
            mSpecialServiceNumberMap.put(serviceNumbers[0], serviceNumbers[1]);
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public synchronized static SpecialServiceNumberList getInstance(Context context) {
        if (sSpecialServiceNumberList == null) {
            sSpecialServiceNumberList = new SpecialServiceNumberList(context);
        }
        return sSpecialServiceNumberList;
    }

    public String getName(String num) {
        if(TextUtils.isEmpty(num)) {
            return null;
        }

        // A length outside 3 to 6 returns null without a map lookup; e.g. "1008611" has seven
        // characters.
        if(!isSpecialServiceNumber(num)) {
            return null;
        }

        String ret = mSpecialServiceNumberMap.get(num);
        // E.g. "12306" yields "12306," followed by its label. A number of valid length that is not
        // in the table gives null.
        return TextUtils.isEmpty(ret) ? null : (num + "," + ret);
    }

    public static boolean isSpecialServiceNumber(String num) {
        return !TextUtils.isEmpty(num) && num.length() >= SPECIAL_NUMBER_MIN_LENGTH && num.length() <= SPECIAL_NUMBER_MAX_LENGTH;
    }
}
