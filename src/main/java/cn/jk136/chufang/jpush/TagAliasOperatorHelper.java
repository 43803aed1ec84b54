/*
 * Sends JPush alias requests. handleAction acts only on alias beans whose action is ACTION_SET and
 * calls JPushInterface.setAlias with the sequence the caller passes in. Other actions are logged
 * and ignored. The public static sequence is left for callers to manage, since nothing here
 * changes it.
 */
package cn.jk136.chufang.jpush;

import android.content.Context;

import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名设置：每次请求用新的 sequence
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    /**
     * Nothing in this class increments it; each request's number comes from the caller.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null bean or a bean that is not for an alias returns without logging anything.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // The sequence parameter is used here, not the static field of the same name.
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            default:
                Logger.w("unsupport alias action type");
                break;
        }
    }
}
