/* Stand-in for MPAndroidChart's PieDataSet: the entries of a pie and the colours of its slices. */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private int[] colors = {0xFF1565C0};

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int[] getColors() {
        return colors;
    }
}
