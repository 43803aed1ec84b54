package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's ComponentBase: whether a part of the chart shows. Text is not
 * drawn, so its colour and size are not kept.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
