/*
 * Draws a ring whose filled arc shows an int progress out of a max, and animates that progress.
 * animationToProgress runs a ValueAnimator whose frames call setProgress, which stores the value
 * and invalidates. onDraw then draws, in this order, the background arc, the progress arc with its
 * head point, the ticks through drawDial, and the centre, top and bottom texts through drawTexts.
 * onMeasure and onDraw both use outerSize, the room that strokes, ticks and tick labels need
 * beyond the radius. Most setters store a value and then call invalidate, or requestLayout when
 * the needed size changes.
 */
package cn.jk136.chufang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * A ring of a given start and sweep angle: a grey background arc, a gradient progress arc with a
 * point at its head, dial ticks around it (every special-unit-th tick longer and numbered), and in
 * the centre either the progress as a percentage or a description text, with a top and a bottom
 * line. Sizes are px.
 */
public class CircleProgressBar extends View {

    public enum ProgressMode {
        PROGRESS
    }

    /** Told when a progress animation runs to its end (not when it is stopped early). */
    public interface AnimatorListener {
        void onAnimationEnd(Animator animator);
    }

    /**
     * One Paint serves every drawing step, so each step sets again the style, colour, width,
     * shader or text size it needs.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused each frame so onDraw allocates no bounds object; it holds the ring's bounding square.
     */
    private final RectF mOval = new RectF();
    private ProgressMode mProgressMode = ProgressMode.PROGRESS;
    private int mMax = 100;
    private int mProgress;
    private float mRadius;
    private int mGravity = Gravity.CENTER;
    private int mScaleType;
    /**
     * Angles are in degrees, measured clockwise from 3 o'clock as Canvas draws arcs; the default
     * start of 135 with a sweep of 270 leaves a 90 degree gap at the bottom.
     */
    private int mStartAngle = 135;
    private int mSweepAngle = 270;
    private int mBackgroundColor = 0xffd1d2d3;
    private float mBackgroundSize = 10;
    private float mProgressSize = 10;
    private boolean mGradientPoint;
    private float mGradientLoadingPointSize;
    /**
     * Gradient of the progress arc; when it is null, the arc uses the progress text colour
     * instead. The positions may stay null, which spreads the four colours evenly.
     */
    private int[] mGradientColors;
    private float[] mGradientPositions;
    private boolean mShowProgressValue;
    private int mProgressValueTextColor = Color.BLACK;
    private float mProgressValueTextSize = 40;
    private Typeface mTypeface = Typeface.DEFAULT;
    private Typeface mOutTypeface = Typeface.DEFAULT;
    private String mProgressDesc = "";
    private int mProgressDescColor = Color.BLACK;
    private String mTopText = "";
    private String mBottomText = "";
    private int mProgressDuration = 1000;
    private TimeInterpolator mProgressInterpolator;
    private int mLoadingStartAngle;
    private int mLoadingSweepAngle;
    private int mLoadingRepeatMode;
    private int mDialColor = Color.GRAY;
    private float mDialGap;
    /**
     * Degrees between two ticks; zero or less draws no dial.
     */
    private float mDialAngle;
    private float mDialHeight;
    private float mDialWidth;
    private int mDialSpecialUnit;
    private int mDialSpecialColor = Color.GRAY;
    private float mDialSpecialHeight;
    private float mDialSpecialWidth;
    private boolean mShowSpecialDialValue;
    private float mSpecialDialValueTextSize = 20;
    private int mSpecialDialValueTextColor = Color.GRAY;
    private float mSpecialDialValueGap;
    private int mDialGravity = Gravity.BOTTOM;
    /**
     * The running progress animation, or null; stopAnimation cancels and clears it.
     */
    private ValueAnimator mAnimator;
    private AnimatorListener mAnimatorListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animates from the current progress to this one. */
    public void animationToProgress(int progress) {
        // Starts from mProgress, so a running animation continues from the value of its current
        // frame.
        animationToProgress(mProgress, progress);
    }

    /**
     * Animates from one progress to another over the progress duration. A negative target stops
     * the running animation and shows the ring full again, as when idle.
     */
    public void animationToProgress(int from, int to) {
        // Cancelling first sets the old animator's own cancelled flag, so its end is not reported
        // to the listener.
        stopAnimation();
        if (to < 0) {
            setProgress(mMax);
            return;
        }
        // Starts at from, not at the shown progress, so the arc jumps to from first when the two
        // differ.
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(mProgressDuration);
        if (mProgressInterpolator != null) {
            mAnimator.setInterpolator(mProgressInterpolator);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated int and redraws, so getProgress follows the
                // animation.
                setProgress((int) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator because cancel() also calls onAnimationEnd; without this flag, a
            // stopped animation would be reported as finished.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && mAnimatorListener != null) {
                    mAnimatorListener.onAnimationEnd(animation);
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Stops the animation, fills the ring and shows the text in the colour, e.g. a result. */
    public void setEndAminatorSuccess(String desc, int color) {
        stopAnimation();
        // The field is set directly and setEndProgressDesc then redraws once.
        mProgress = mMax;
        setEndProgressDesc(desc, color);
    }

    public void setEndAminatorFail(String desc, int color) {
        // Behaves the same as the success case; only the text and colour passed in differ.
        setEndAminatorSuccess(desc, color);
    }

    public void setEndProgressDesc(String desc, int color) {
        mProgressDesc = desc;
        mProgressDescColor = color;
        invalidate();
    }

    public void setProgressDesc(String desc) {
        mProgressDesc = desc;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    private void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setAnimatorListener(AnimatorListener listener) { mAnimatorListener = listener; }
    public void setMax(int max) { mMax = max; invalidate(); }
    public void setProgressMode(ProgressMode mode) { mProgressMode = mode; }
    public void setRadius(float radius) { mRadius = radius; requestLayout(); }
    public void setGravity(int gravity) { mGravity = gravity; invalidate(); }
    public void setScaleType(int scaleType) { mScaleType = scaleType; }
    public void setStartAngle(int startAngle) { mStartAngle = startAngle; invalidate(); }
    public void setSweepAngle(int sweepAngle) { mSweepAngle = sweepAngle; invalidate(); }
    /** The colour of the background arc (not of the view). */
    @Override
    public void setBackgroundColor(int color) { mBackgroundColor = color; invalidate(); }
    public void setBackgroundSize(float size) { mBackgroundSize = size; invalidate(); }
    public void setProgressSize(float size) { mProgressSize = size; invalidate(); }
    public void setGradientPoint(boolean gradientPoint) { mGradientPoint = gradientPoint; invalidate(); }
    public void setGradientLoadingPointSize(float size) { mGradientLoadingPointSize = size; invalidate(); }
    public void setGradientColors(int c0, int c1, int c2, int c3) { mGradientColors = new int[]{c0, c1, c2, c3}; invalidate(); }
    public void setGradientPositions(float p0, float p1, float p2, float p3) { mGradientPositions = new float[]{p0, p1, p2, p3}; invalidate(); }
    public void setShowProgressValue(boolean show) { mShowProgressValue = show; invalidate(); }
    public void setProgressValueTextColor(int color) { mProgressValueTextColor = color; invalidate(); }
    public void setProgressValueTextSize(float size) { mProgressValueTextSize = size; invalidate(); }
    public void setTypeface(Typeface typeface) { mTypeface = typeface; invalidate(); }
    /** The typeface of the dial numbers. */
    public void setOutTypeface(Typeface typeface) { mOutTypeface = typeface; invalidate(); }
    public void setTopText(String text) { mTopText = text; invalidate(); }
    public void setBottomText(String text) { mBottomText = text; invalidate(); }
    public void setProgressDuration(int duration) { mProgressDuration = duration; }
    public void setProgressInterpolator(TimeInterpolator interpolator) { mProgressInterpolator = interpolator; }
    public void setLoadingStartAngle(int angle) { mLoadingStartAngle = angle; }
    public void setLoadingSweepAngle(int angle) { mLoadingSweepAngle = angle; }
    public void setLoadingRepeatMode(int mode) { mLoadingRepeatMode = mode; }
    public void setDialColor(int color) { mDialColor = color; invalidate(); }
    public void setDialGap(float gap) { mDialGap = gap; requestLayout(); }
    public void setDialAngle(float angle) { mDialAngle = angle; invalidate(); }
    public void setDialHeight(float height) { mDialHeight = height; requestLayout(); }
    public void setDialWidth(float width) { mDialWidth = width; invalidate(); }
    /** Every unit-th tick is a special (longer, numbered) one. */
    public void setDialSpecialUnit(int unit) { mDialSpecialUnit = unit; invalidate(); }
    public void setDialSpecialColor(int color) { mDialSpecialColor = color; invalidate(); }
    public void setDialSpecialHeight(float height) { mDialSpecialHeight = height; requestLayout(); }
    public void setDialSpecialWidth(float width) { mDialSpecialWidth = width; invalidate(); }
    public void setShowSpecialDialValue(boolean show) { mShowSpecialDialValue = show; invalidate(); }
    public void setSpecialDialValueTextSize(float size) { mSpecialDialValueTextSize = size; requestLayout(); }
    public void setSpecialDialValueTextColor(int color) { mSpecialDialValueTextColor = color; invalidate(); }
    public void setSpecialDialValueGap(float gap) { mSpecialDialValueGap = gap; requestLayout(); }
    /** Gravity.BOTTOM puts the ticks outside the ring, any other value inside it. */
    public void setDialGravity(int gravity) { mDialGravity = gravity; invalidate(); }

    private float outerSize() {
        // Half the thicker stroke always counts. When the ticks sit outside, the gap, the longer
        // tick and, if shown, the label size and its gap are added.
        float dial = Math.max(mDialHeight, mDialSpecialHeight);
        float value = mShowSpecialDialValue ? mSpecialDialValueTextSize + mSpecialDialValueGap : 0;
        return Math.max(mBackgroundSize, mProgressSize) / 2 + (mDialGravity == Gravity.BOTTOM ? mDialGap + dial + value : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: radius 100, both strokes 10 and no outside dial give outerSize 5, so 2 * 105 +
        // 1 = 211 px before padding; the +1 covers the fraction lost by the int cast.
        int size = (int) (2 * (mRadius + outerSize())) + 1;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animation so it stops updating a view that has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Scale type 1 stretches the ring to the room it has; otherwise the set radius is kept.
        float radius = mScaleType == 1 || mRadius <= 0
                ? Math.min(getWidth(), getHeight()) / 2f - outerSize() : mRadius;
        // A view too small for its strokes and ticks draws nothing.
        if (radius <= 0) {
            return;
        }
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Clears any shader so the background arc is drawn in its plain colour.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mBackgroundSize);
        mPaint.setColor(mBackgroundColor);
        canvas.drawArc(mOval, mStartAngle, mSweepAngle, false, mPaint);

        // Progress above max is clamped. For example, sweep 270, progress 45 and max 100 give 270
        // * 45 / 100f = 121.5 degrees. A max of 0 or less, or a progress of 0 or less, draws no
        // progress arc.
        float sweep = mMax > 0 ? mSweepAngle * Math.min(mProgress, mMax) / (float) mMax : 0;
        if (sweep > 0) {
            if (mGradientColors != null) {
                // The gradient runs round from the start angle.
                SweepGradient gradient = new SweepGradient(cx, cy, mGradientColors, mGradientPositions);
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                // SweepGradient starts at 3 o'clock; rotating it by the start angle puts its first
                // colour at the start of the arc.
                matrix.setRotate(mStartAngle, cx, cy);
                gradient.setLocalMatrix(matrix);
                mPaint.setShader(gradient);
            } else {
                // Without gradient colours, the progress arc takes the progress text colour.
                mPaint.setColor(mProgressValueTextColor);
            }
            mPaint.setStrokeWidth(mProgressSize);
            canvas.drawArc(mOval, mStartAngle, sweep, false, mPaint);
            // Cleared at once so the head point, the ticks and the text are not drawn with the
            // gradient.
            mPaint.setShader(null);
            if (mGradientPoint && mGradientLoadingPointSize > 0) {
                // The head sits at the arc's end angle on the ring's centre line, e.g. 135 + 121.5
                // = 256.5 degrees.
                double a = Math.toRadians(mStartAngle + sweep);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a),
                        mGradientLoadingPointSize / 2, mPaint);
            }
        }
        drawDial(canvas, cx, cy, radius);
        drawTexts(canvas, cx, cy, radius);
    }

    private void drawDial(Canvas canvas, float cx, float cy, float radius) {
        if (mDialAngle <= 0) {
            return;
        }
        // Example: sweep 270 and a tick angle of 27 give count 10, and the loop's <= draws 11
        // ticks, one at each end of the arc.
        int count = (int) (mSweepAngle / mDialAngle);
        boolean outside = mDialGravity == Gravity.BOTTOM;
        // Ticks begin just past the edge of the thicker stroke and grow outward, or begin just
        // inside it and grow inward.
        float base = outside ? radius + Math.max(mBackgroundSize, mProgressSize) / 2 + mDialGap
                : radius - Math.max(mBackgroundSize, mProgressSize) / 2 - mDialGap;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= count; i++) {
            // Tick 0 is always special once a unit is set; with unit 5, the ticks 0, 5 and 10 are
            // longer and labelled.
            boolean special = mDialSpecialUnit > 0 && i % mDialSpecialUnit == 0;
            float height = special ? mDialSpecialHeight : mDialHeight;
            double a = Math.toRadians(mStartAngle + i * mDialAngle);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            float end = outside ? base + height : base - height;
            mPaint.setColor(special ? mDialSpecialColor : mDialColor);
            mPaint.setStrokeWidth(special ? mDialSpecialWidth : mDialWidth);
            canvas.drawLine(cx + base * cos, cy + base * sin, cx + end * cos, cy + end * sin, mPaint);
            if (special && mShowSpecialDialValue) {
                // The label's centre sits the gap plus half a text size beyond the tick's end.
                float r = outside ? end + mSpecialDialValueGap + mSpecialDialValueTextSize / 2
                        : end - mSpecialDialValueGap - mSpecialDialValueTextSize / 2;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTypeface(mOutTypeface);
                mPaint.setTextSize(mSpecialDialValueTextSize);
                mPaint.setColor(mSpecialDialValueTextColor);
                // The label is the tick index, not a progress value; adding a third of the text
                // size to y roughly centres the glyphs on that point.
                canvas.drawText(String.valueOf(i), cx + r * cos, cy + r * sin + mSpecialDialValueTextSize / 3, mPaint);
                // Back to stroke style for the next tick's line.
                mPaint.setStyle(Paint.Style.STROKE);
            }
        }
    }

    private void drawTexts(Canvas canvas, float cx, float cy, float radius) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(mTypeface);
        // The percentage replaces the description whenever it is shown; both use the progress
        // value text size.
        String center = mShowProgressValue ? getProgressValueText() : mProgressDesc;
        mPaint.setColor(mShowProgressValue ? mProgressValueTextColor : mProgressDescColor);
        mPaint.setTextSize(mProgressValueTextSize);
        if (center != null && center.length() > 0) {
            // A long text is shrunk to fit inside the ring.
            float width = mPaint.measureText(center);
            // Example: radius 100 allows 160 px, so a text that measures 200 px at size 40 is
            // drawn at 40 * 160 / 200 = 32.
            if (width > radius * 1.6f) {
                mPaint.setTextSize(mProgressValueTextSize * radius * 1.6f / width);
            }
            // A baseline a third of the text size below the centre roughly centres the text
            // vertically.
            canvas.drawText(center, cx, cy + mPaint.getTextSize() / 3, mPaint);
        }
        mPaint.setColor(mProgressValueTextColor);
        // The top and bottom lines use the progress text colour and a size of a sixth of the
        // radius, about 16.7 at radius 100.
        mPaint.setTextSize(radius / 6);
        if (mTopText != null && mTopText.length() > 0) {
            // The top baseline sits half the radius above the centre and the bottom one two thirds
            // of the radius below it.
            canvas.drawText(mTopText, cx, cy - radius / 2, mPaint);
        }
        if (mBottomText != null && mBottomText.length() > 0) {
            canvas.drawText(mBottomText, cx, cy + radius * 2 / 3, mPaint);
        }
    }

    /** The progress as a whole percentage of the maximum, e.g. "45%". */
    private String getProgressValueText() {
        // Integer division drops the fraction, so progress 1 of max 3 shows "33%"; a max of 0 or
        // less shows "0%".
        return (mMax > 0 ? mProgress * 100 / mMax : 0) + "%";
    }
}
