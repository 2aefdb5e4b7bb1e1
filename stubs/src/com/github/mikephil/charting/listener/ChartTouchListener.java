// A plain stand-in for MPAndroidChart's ChartTouchListener, which no registry here serves.
// Only its nested ChartGesture type is used (as a parameter type of OnChartGestureListener).
package com.github.mikephil.charting.listener;

public class ChartTouchListener {

    /**
     * No constants here, unlike MPAndroidChart's ChartGesture.
     */
    public enum ChartGesture {
    }
}
