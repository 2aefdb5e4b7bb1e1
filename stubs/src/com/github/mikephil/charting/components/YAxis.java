// A plain stand-in for MPAndroidChart's YAxis, which no registry here serves. It keeps nothing.
package com.github.mikephil.charting.components;

public class YAxis {

    public void setEnabled(boolean enabled) {
    }

    public void removeAllLimitLines() {
    }

    /**
     * Drops the line; MPAndroidChart adds it.
     */
    public void addLimitLine(LimitLine limitLine) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }
}
