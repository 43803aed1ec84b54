/*
 * Draws three dots in a row that swell and shrink in turn. A repeating animator sweeps a phase
 * from 0 to 3 every 1.2 s and redraws on each step. showNow builds the animator on first use and
 * starts it; hideNow and detaching from the window cancel it.
 */
package cn.jk136.chufang.view.dilatingdotsprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of three dots that grow and shrink one after another while a wait is going on.
 */
public class DilatingDotsProgressBar extends View {
    private static final int NUM_DOTS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xff61cded);
    }

    /** Shows the bar and starts the dots at once. */
    public void showNow() {
        setVisibility(VISIBLE);
        if (mAnimator == null) {
            // The phase range equals the dot count, so one sweep passes each dot once.
            mAnimator = ValueAnimator.ofFloat(0, NUM_DOTS);
            mAnimator.setDuration(1200);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPhase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Repeated showNow calls leave a running animation alone instead of restarting it from
        // zero.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    /** Stops the dots and hides the bar at once. */
    public void hideNow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 60 by 16 dp; resolveSize lets an exact or at-most size from the parent override
        // that.
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats without end, so it must be cancelled here or it keeps invalidating
        // a detached view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_DOTS;
        // The radius is capped by half the cell width and half the height, so dots neither overlap
        // nor clip.
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < NUM_DOTS; i++) {
            // Each dot is largest when the phase passes its own index.
            float d = Math.abs(mPhase - i - 0.5f);
            // The distance wraps around, so dot 0 also grows as the phase nears 3: at phase 2.9, d
            // is 2.4 and wraps to 0.6, giving a scale of 0.6. Any wrapped distance of 0.9 or more
            // gives the 0.4 floor.
            float scale = Math.max(0.4f, 1 - Math.min(d, NUM_DOTS - d) / 1.5f);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, maxRadius * scale, mPaint);
        }
    }
}
