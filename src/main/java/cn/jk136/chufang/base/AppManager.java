/*
 * Keeps every live activity in a static stack, so that all of them can be finished in one call.
 */
package cn.jk136.chufang.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // The loop runs over a copy, so the stack can change through removeActivity while it runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Clearing drops the references even for activities whose onDestroy has not run yet.
        activityStack.clear();
    }
}
