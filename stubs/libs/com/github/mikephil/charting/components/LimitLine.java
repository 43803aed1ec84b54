package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's LimitLine: a line across the chart at one axis value, with its
 * label and style (not drawn, so not kept).
 */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    public LimitLine(float limit, String label) {
    }

    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition pos) {
    }
}
