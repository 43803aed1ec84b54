/*
 * Chooses a TabLayout mode by comparing the tabs' summed natural widths with the screen width.
 */
package cn.jk136.chufang.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class MyUtils {

    /**
     * 动态设置TabLayout的模式：标签总宽度不超过屏幕时平分，否则可滚动
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = 0;
        // Relies on the first child being the container that holds the tab views; the cast fails
        // otherwise.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // measure(0, 0) is UNSPECIFIED in both directions, which gives each tab its natural
            // width; tabs of 300, 400 and 500 px total 1200, which exceeds a 1080 px screen and
            // makes the layout scrollable.
            tabView.measure(0, 0);
            tabWidth += tabView.getMeasuredWidth();
        }
        int screenWidth = tabLayout.getResources().getDisplayMetrics().widthPixels;
        if (tabWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
