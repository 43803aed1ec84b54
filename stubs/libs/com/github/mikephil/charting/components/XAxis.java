package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's XAxis: the horizontal axis (where it sits is not drawn).
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
