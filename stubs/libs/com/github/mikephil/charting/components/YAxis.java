package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's YAxis: a vertical axis, on the left or the right, whose range
 * is widened by 10% of the data's range at the top and at the bottom unless set otherwise.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }

    public YAxis() {
        mSpacePercentBottom = 10f;
        mSpacePercentTop = 10f;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public void setDrawZeroLine(boolean enabled) {
    }
}
