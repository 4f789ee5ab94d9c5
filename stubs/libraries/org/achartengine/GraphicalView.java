/*
 * Stand-in for AChartEngine's GraphicalView: draws the pie of a CategorySeries, each slice sized
 * by its share of the total, with the category names and values when the renderer asks for them.
 * Its content description lists each category with its value.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {

    private final CategorySeries series;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        this.series = series;
        this.renderer = renderer;
        java.util.List<String> slices = new java.util.ArrayList<>();
        for (int i = 0; i < series.getItemCount(); i++) slices.add(series.getCategory(i) + "=" + series.getValue(i));
        setContentDescription(String.join("; ", slices));
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double total = 0;
        for (int i = 0; i < series.getItemCount(); i++) total += series.getValue(i);
        float size = Math.min(getWidth(), getHeight()) * 0.9f;
        RectF oval = new RectF((getWidth() - size) / 2, 0, (getWidth() + size) / 2, size);
        float start = -90f;
        paint.setTextSize(renderer.getLabelsTextSize());
        for (int i = 0; i < series.getItemCount(); i++) {
            float sweep = total > 0 ? (float) (series.getValue(i) / total * 360) : 0f;
            // Fewer series renderers than categories fail here with an index error when the view
            // is drawn, whereas AChartEngine's ChartFactory rejects that mismatch with
            // IllegalArgumentException when the view is made.
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            if (renderer.isDisplayValues()) {
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(series.getCategory(i) + " " + series.getValue(i),
                        oval.centerX() + (float) Math.cos(middle) * size / 3, oval.centerY() + (float) Math.sin(middle) * size / 3, paint);
            }
            start += sweep;
        }
    }
}
