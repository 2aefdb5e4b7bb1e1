// A plain stand-in for MPAndroidChart's YAxis, which no registry here serves.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {

    private boolean enabled = true;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float gridLineLength, gridSpaceLength, gridPhase;
    private boolean drawLimitLinesBehindData;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridLineLength = lineLength;
        this.gridSpaceLength = spaceLength;
        this.gridPhase = phase;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        this.drawLimitLinesBehindData = behind;
    }
}
