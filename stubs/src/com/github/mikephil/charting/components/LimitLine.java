// A plain stand-in for MPAndroidChart's LimitLine, which no registry here serves.
package com.github.mikephil.charting.components;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private float limit;
    private String label;
    private float lineWidth;
    private float dashLineLength, dashSpaceLength, dashPhase;
    private LimitLabelPosition labelPosition;
    private float textSize;
    private int lineColor;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashLineLength = lineLength;
        this.dashSpaceLength = spaceLength;
        this.dashPhase = phase;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }
}
