package bbs.sharehelper.util;

import android.os.UserHandle;

/**
 * User ids and handles of android.os.UserHandle, for share targets installed under another user
 * (an app's clone runs as user 10).
 */
public class UserUtils {

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.of(userId);
    }

    public static int getUserId(int uid) {
        return UserHandle.getUserId(uid);
    }

    public static int getCallingUserId() {
        return UserHandle.getCallingUserId();
    }
}
