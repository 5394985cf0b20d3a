/*
 * Translates numeric error codes into string resource ids for user-facing messages. A static
 * initializer fills one shared SparseIntArray when the class loads. mapErrorCode looks a code up
 * there and falls back to the server-maintenance message for anything unknown. Negative keys map
 * to connection, timeout and certificate messages, and 500 maps to an HTTP server error. The
 * remaining keys are server error numbers grouped by range.
 */
package app.helper;

import android.util.SparseIntArray;

import app.account.StringIds;

public class ErrorCodeMap {

    /**
     * Public and mutable, so any code can add or replace entries after class loading. Such changes
     * affect every later lookup.
     */
    public static SparseIntArray errorCodes = new SparseIntArray();

    static {
        errorCodes.put(0, StringIds.UNKOWN_ERROR);

        errorCodes.put(-1, StringIds.CONNECTION_EXCEPTION);
        errorCodes.put(-2, StringIds.SOCKET_TIME_OUT);
        errorCodes.put(-3, StringIds.CONNECT_TIME_OUT);
        errorCodes.put(-4, StringIds.CERTIFICATE_EXPIRED);

        errorCodes.put(500, StringIds.HTTP_SERVER_ERROR);

        //通用错误码
        errorCodes.put(900, StringIds.SERVER_SAFEGUARD);
        errorCodes.put(800, StringIds.CLIENT_VERSION_LOW);
        errorCodes.put(1001, StringIds.REQUEST_ERROR_DATA_FORMAT);
        errorCodes.put(1002, StringIds.REQUEST_ERROR_PARAMETER);
        errorCodes.put(1003, StringIds.REQUEST_ERROR_METHOD_URL);

        errorCodes.put(1010, StringIds.FORBIDDEN);
        //用户相关错误码
        errorCodes.put(1101, StringIds.INVALID_UID_FORMAT);
        errorCodes.put(1102, StringIds.INVALID_PASSWORD_FORMAT);
        errorCodes.put(1103, StringIds.INVALID_AVATAR_FORMAT);
        errorCodes.put(1104, StringIds.INVALID_QUESTION_FORMAT);
        errorCodes.put(1105, StringIds.INVALID_ANSWER_FORMAT);
        errorCodes.put(1106, StringIds.NO_ACCOUNT_RECORD);
        errorCodes.put(1107, StringIds.PASSWORD_ERROR);
        errorCodes.put(1108, StringIds.ANSWER_ERROR);
        errorCodes.put(1109, StringIds.NEED_ALIAS);
        errorCodes.put(1201, StringIds.INVALID_ALIAS_FORMAT);
        errorCodes.put(1202, StringIds.NO_ACCOUNT_ALIAS);
        errorCodes.put(1203, StringIds.ALIAS_IS_REGIESTERED);
        errorCodes.put(1204, StringIds.INVALID_PHONE_FORMAT);
        errorCodes.put(1205, StringIds.PHONE_IS_NOT_REGISTERED);
        errorCodes.put(1206, StringIds.PHONE_IS_REGIESTERED);
        errorCodes.put(1207, StringIds.INVALID_EMAIL_FORMAT);
        errorCodes.put(1208, StringIds.EMAIL_IS_NOT_REGISTERED);
        errorCodes.put(1209, StringIds.EMAIL_IS_REGISTERED);
        errorCodes.put(1210, StringIds.INVALID_NICKNAME_FORMAT);
        errorCodes.put(1211, StringIds.NICKNAME_IS_NOT_REGISTERED);
        errorCodes.put(1212, StringIds.NICKNAME_IS_REGIESTERED);
        errorCodes.put(1213, StringIds.NICKNAME_HAS_SENSITIVE_WORDS);


        //验证码相关错误码
        errorCodes.put(1301, StringIds.VERIFICATION_CODE_ERROR);
        // These three verification-code errors share one message, as do the two login codes below.
        // A caller cannot tell them apart from the mapped id.
        errorCodes.put(1302, StringIds.VERIFICATION_CODE_ERROR);
        errorCodes.put(1303, StringIds.VERIFICATION_CODE_ERROR);
        errorCodes.put(1304, StringIds.REQUEST_MORE_FREQUENTLY);
        //token相关错误码
        errorCodes.put(1401, StringIds.INVALID_ERROR_TOKEN_FORMAT);
        errorCodes.put(1402, StringIds.TOKEN_ERROR);
        //登录相关错误码
        errorCodes.put(1501, StringIds.LOGIN_FAILED_REQUENTLY);
        errorCodes.put(1502, StringIds.LOGIN_FAILED_REQUENTLY);
        //令牌相关错误码
        errorCodes.put(1601, StringIds.INVALID_ERROR_TICKET_FORMAT);
        errorCodes.put(1602, StringIds.TICKET_IS_INVALIDED);

        errorCodes.put(1701, StringIds.TICKET_IS_LOGOUT);
        //系统相关错误码
        errorCodes.put(1000000, StringIds.ERROR_SERVICE_SYSTEM_WRONG);
        errorCodes.put(1000001, StringIds.ERROR_SERVICE_OPERATION_WRONG);
        errorCodes.put(1000002, StringIds.ERROR_SERVICE_LOST_PARAMETER);
        errorCodes.put(1000003, StringIds.ERROR_SERVICE_APP_INVALID);
        errorCodes.put(1000004, StringIds.ERROR_SERVICE_USER_INVALID);
        errorCodes.put(1000005, StringIds.ERROR_SERVICE_DOWNLOAD_INVALID);
        //分类相关错误码
        errorCodes.put(1002001, StringIds.ERROR_CATEGORY_ID_INVALID);
        //短专题相关错误码
        errorCodes.put(1004001, StringIds.ERROR_TOPIC_ID_INVALID);
        //应用相关错误码
        errorCodes.put(1006001, StringIds.ERROR_APP_ID_INVALID);
        errorCodes.put(1006002, StringIds.ERROR_APP_PACKAGENAME_INVALID);
        //评论相关错误码
        errorCodes.put(1008001, StringIds.ERROR_COMMENTS_TOO_LONG);
        errorCodes.put(1008002, StringIds.ERROR_COMMENTS_TOO_FREQUENTLY);
        errorCodes.put(1008003, StringIds.ERROR_COMMENTS_HAS_SENSITIVE_WORDS);
        errorCodes.put(1008004, StringIds.ERROR_COMMENTS_SET_NICKNAME);
        //搜索相关错误码
        errorCodes.put(1009001, StringIds.ERROR_SEARCH_WORD_INVALID);


    }

    /**
     * SparseIntArray.get returns 0 for an absent key, so only a positive stored id replaces the
     * default. For example, mapErrorCode(1107) yields PASSWORD_ERROR, while 404, never registered,
     * gets get() == 0 and yields SERVER_SAFEGUARD.
     */
    public static int mapErrorCode(int err) {
        int res = StringIds.SERVER_SAFEGUARD;

        int stringRes = errorCodes.get(err);

        if (stringRes > 0) {
            res = stringRes;
        }

        return res;
    }
}
