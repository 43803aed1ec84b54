package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart v3's AxisBase: an axis's range (limit lines and style are not
 * drawn, so not kept). At each layout of the chart, calculate works out the range (a fixed bound,
 * or the data's bound widened by the axis's space, in percent of the data's range) and the label
 * positions, a granularity apart, and asks the value formatter for each label.
 */
public abstract class AxisBase extends ComponentBase {
    private static final int LABEL_COUNT = 6;

    protected IAxisValueFormatter mAxisValueFormatter;
    public float mAxisMinimum, mAxisMaximum;
    public float[] mEntries = new float[0];
    private String[] mLabels = new String[0];
    private boolean mCustomAxisMin, mCustomAxisMax;
    private float mGranularity = 1f;
    protected float mSpacePercentBottom, mSpacePercentTop;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /** The label at the given position, as the formatter gave it at the last layout. */
    public String getFormattedLabel(int index) {
        return mLabels[index];
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void addLimitLine(LimitLine l) {
    }

    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (!mCustomAxisMin) mAxisMinimum = dataMin - range / 100f * mSpacePercentBottom;
        if (!mCustomAxisMax) mAxisMaximum = dataMax + range / 100f * mSpacePercentTop;
        // a disabled axis shows no labels
        if (!mEnabled) {
            mEntries = new float[0];
            mLabels = new String[0];
            return;
        }
        float span = mAxisMaximum - mAxisMinimum;
        double interval = Math.max(mGranularity, span / LABEL_COUNT);
        if (mGranularity > 0) interval = Math.ceil(interval / mGranularity) * mGranularity;
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        int count = span <= 0 ? 1 : (int) Math.floor((mAxisMaximum - first) / interval + 1e-6) + 1;
        mEntries = new float[Math.max(count, 0)];
        mLabels = new String[mEntries.length];
        for (int i = 0; i < mEntries.length; i++) {
            mEntries[i] = span <= 0 ? mAxisMinimum : (float) (first + i * interval);
            mLabels[i] = mAxisValueFormatter == null ? new DecimalFormat("0.#").format(mEntries[i])
                    : mAxisValueFormatter.getFormattedValue(mEntries[i], this);
        }
    }
}
