/*
 * Stand-in for AChartEngine's DefaultRenderer: the slice renderers and how labels are drawn.
 * Legend, background, clicks and selection are not drawn by the stand-in's view.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {

    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    /**
     * Starts at 0, which is transparent, so labels stay invisible until setLabelsColor;
     * AChartEngine starts it at light grey.
     */
    private int labelsColor;
    private float labelsTextSize = 10;
    private boolean displayValues;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setDisplayValues(boolean display) {
        displayValues = display;
    }

    public boolean isDisplayValues() {
        return displayValues;
    }

    public void setShowLegend(boolean show) {
    }

    public void setBackgroundColor(int color) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setSelectableBuffer(int buffer) {
    }
}
