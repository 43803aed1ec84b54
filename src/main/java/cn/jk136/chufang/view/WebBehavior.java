/*
 * A coordinator behavior identical to AppBarLayout's scrolling-view behavior, exposing the
 * (Context, AttributeSet) constructor that layout inflation needs.
 */
package cn.jk136.chufang.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class WebBehavior extends AppBarLayout.ScrollingViewBehavior {
    private static final String TAG = "WebBehavior";
    public WebBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
