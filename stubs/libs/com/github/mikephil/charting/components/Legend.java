package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's Legend: the legend is not drawn, so its form and placement are
 * not kept.
 */
public class Legend extends ComponentBase {
    /**
     * LegendForm here has only two constants, whereas MPAndroidChart's also has NONE, EMPTY,
     * DEFAULT and SQUARE.
     */
    public enum LegendForm {
        CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setForm(LegendForm shape) {
    }

    public void setFormSize(float size) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setStackSpace(float space) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setDrawInside(boolean value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }
}
