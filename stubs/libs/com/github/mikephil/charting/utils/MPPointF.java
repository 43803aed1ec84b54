package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart v3's MPPointF: a point with public coordinates.
 */
public class MPPointF {
    public float x;
    public float y;
}
