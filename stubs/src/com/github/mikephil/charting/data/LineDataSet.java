// A plain stand-in for MPAndroidChart's LineDataSet, which no registry here serves. It keeps its
// entries only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Keeps only the entries; unlike MPAndroidChart, the label and style setters are ignored.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> entries;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setLineWidth(float width) {
    }

    public void setColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setMode(Mode mode) {
    }
}
