package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart v3's Chart (with what BarLineChartBase adds): a view that keeps the
 * data, axes, legend, description and marker the app sets. Each layout (setData,
 * notifyDataSetChanged, invalidate, animateX, onLayout) works out the axis ranges and labels and
 * the value labels, calling the app's formatters. A tap selects the entry nearest to it: the
 * marker is filled for it and drawn at its point. Lines, grid and labels are not drawn.
 */
public abstract class Chart extends ViewGroup {
    protected LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final List<String[]> mValueLabels = new ArrayList<>();
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true;

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        prepare();
    }

    public void notifyDataSetChanged() {
        prepare();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** The value labels of a data set, as its formatter gave them at the last layout. */
    public String getValueLabel(int dataSetIndex, int entryIndex) {
        return mValueLabels.get(dataSetIndex)[entryIndex];
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Nothing is dragged, zoomed or drawn behind the grid here, so these settings are not kept. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** The animation is not rebuilt: the chart is laid out and shown at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    public void invalidate() {
        // Recomputing here differs from the library, whose invalidate only redraws, so there
        // changed data needs notifyDataSetChanged before the axes follow.
        prepare();
        super.invalidate();
    }

    private void prepare() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mValueLabels.clear();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            String[] labels = new String[set.isDrawValuesEnabled() ? set.getEntryCount() : 0];
            for (int j = 0; j < labels.length; j++) {
                Entry e = set.getEntryForIndex(j);
                labels[j] = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
            }
            mValueLabels.add(labels);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        prepare();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        // Any lift counts as a tap here, even after a drag; the library highlights on a single tap
        // only, and tapping the entry already highlighted clears it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) highlightNearest(event.getX());
        return true;
    }

    private void highlightNearest(float px) {
        // The whole view width spans the x range here; the library maps through the content area
        // inside the chart's offsets.
        float x = mXAxis.mAxisMinimum + px / mViewPortHandler.getChartWidth() * (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Only x distance counts here, and a tap far from every point still selects one;
                // the library also weighs the touch's distance in y and ignores entries beyond a
                // maximum highlight distance.
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        mHighlight = best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
        if (mHighlight != null && mMarker != null) mMarker.refreshContent(best, mHighlight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mHighlight == null || mMarker == null) return;
        float w = mViewPortHandler.getChartWidth(), h = mViewPortHandler.getChartHeight();
        float px = (mHighlight.getX() - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * w;
        float py = h - (mHighlight.getY() - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * h;
        mMarker.draw(canvas, px, py);
    }
}
