/*
 * A ViewPager whose finger swiping can be switched off: while the flag is false, both touch
 * handlers return false, so drags neither turn pages nor get taken from child views.
 */
package cn.jk136.chufang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollableViewPage extends ViewPager {
	/**
	 * Starts false, so swiping stays off until setScrollable(true) is called.
	 */
	boolean scrollable = false;
	public NoScrollableViewPage(Context mContext) {
		super(mContext);
	}

	public NoScrollableViewPage(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		return !scrollable ? false : super.onTouchEvent(arg0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return !scrollable ? false : super.onInterceptTouchEvent(arg0);
	}

}
