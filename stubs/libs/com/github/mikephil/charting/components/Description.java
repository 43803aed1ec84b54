package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's Description: the chart's description text, which the app only
 * switches off.
 */
public class Description extends ComponentBase {
}
