// A plain stand-in for MPAndroidChart's Entry, which no registry here serves.
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;

    /**
     * x is dropped; MPAndroidChart keeps it.
     */
    public Entry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
