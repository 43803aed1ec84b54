/*
 * Static helpers that store the session uid and sessionId through SPUtils and remove all session
 * keys on logout.
 */
package cn.jk136.chufang.base;

import android.content.Context;

import cn.jk136.chufang.utils.SPUtils;

/**
 * 用户会话信息（uid、sessionId），保存在SharedPreferences中
 */
public class AppService {

    public static void putUid(Context context, String uid) {
        SPUtils.put(context, "uid", uid);
    }

    public static String getUid(Context context) {
        // Returns an empty string when no uid is saved, for example after clearAll.
        return (String) SPUtils.get(context, "uid", "");
    }

    public static void putSessionId(Context context, String sessionId) {
        SPUtils.put(context, "sessionId", sessionId);
    }

    /**
     * 退出登录时清除会话数据
     */
    public static void clearAll(Context context) {
        // Besides uid and sessionId, this also removes the token, the cached user that
        // BaseActivity.setUserModel writes and the saved password.
        SPUtils.remove(context, "uid");
        SPUtils.remove(context, "sessionId");
        SPUtils.remove(context, "token");
        SPUtils.remove(context, "user");
        SPUtils.remove(context, "userPwd");
    }
}
