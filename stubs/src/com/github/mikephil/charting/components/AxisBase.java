// A plain stand-in for MPAndroidChart's AxisBase, which no registry here serves.
package com.github.mikephil.charting.components;

public class AxisBase {
}
