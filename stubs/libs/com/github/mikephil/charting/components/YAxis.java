package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's YAxis: a vertical axis, on the left or the right.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }

    public void setDrawZeroLine(boolean enabled) {
    }
}
