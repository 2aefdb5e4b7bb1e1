// A plain stand-in for MPAndroidChart's Highlight, which no registry here serves.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
