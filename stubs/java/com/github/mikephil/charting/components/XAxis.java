package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served by any registry): the axis
 * along the bottom of a LineChart.
 */
public class XAxis extends AxisBase {
}
