package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart v3's ViewPortHandler: the size of the chart's drawing area, which
 * maps values to pixels.
 */
public class ViewPortHandler {
    private float mChartWidth, mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
