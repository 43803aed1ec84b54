package cn.jk136.chufang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A TabLayout whose indicator is an icon under the tabs. redrawIndicator moves the icon between
 * two tabs as the pager is dragged; selecting a tab puts it under that tab.
 */
public class MyTabLayout extends TabLayout {
    private Bitmap mSlideIcon;
    private int mPosition;
    private float mOffset;

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectedTabIndicatorHeight(0);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                redrawIndicator(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setmSlideIcon(Bitmap slideIcon) {
        mSlideIcon = slideIcon;
        invalidate();
    }

    /**
     * @param position the tab the icon leaves
     * @param offset   how far (0 to 1) it has moved toward the next tab
     */
    public void redrawIndicator(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSlideIcon == null || getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        if (mPosition < 0 || mPosition >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(mPosition);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        if (mOffset > 0 && mPosition + 1 < strip.getChildCount()) {
            View next = strip.getChildAt(mPosition + 1);
            center += ((next.getLeft() + next.getRight()) / 2f - center) * mOffset;
        }
        canvas.drawBitmap(mSlideIcon, strip.getLeft() + center - mSlideIcon.getWidth() / 2f,
                getHeight() - mSlideIcon.getHeight(), null);
    }
}
