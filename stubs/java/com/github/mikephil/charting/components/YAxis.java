package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served by any registry): the left or
 * right value axis of a LineChart.
 */
public class YAxis extends AxisBase {
}
