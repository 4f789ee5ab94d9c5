/*
 * Stand-in for AChartEngine, which no registry serves: the pie chart view factory. The view draws
 * one slice per category of the series, coloured by the matching series renderer.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {

    public static GraphicalView getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
        return new GraphicalView(context, series, renderer);
    }
}
