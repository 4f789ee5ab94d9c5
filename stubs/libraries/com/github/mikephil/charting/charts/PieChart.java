/*
 * Stand-in for MPAndroidChart's PieChart (2.x API), which no registry serves: a View that draws
 * one slice per entry of the data it is given, sized by the entry's share of the total, with the
 * labels as a legend. Its content description lists each label with its value.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

/**
 * Draws one wedge per entry, sized by its share of the total and scaled by the animateY phase,
 * with an optional label list beside the pie; setData also puts each label and value into the
 * content description.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description = "";
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        java.util.List<String> slices = new java.util.ArrayList<>();
        for (Entry entry : data.getDataSet().getEntries()) {
            slices.add(data.getXVals().get(entry.getXIndex()) + "=" + entry.getVal());
        }
        setContentDescription(String.join("; ", slices));
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float total = 0;
        for (Entry entry : data.getDataSet().getEntries()) total += entry.getVal();
        float size = Math.min(getWidth(), getHeight()) * 0.9f;
        RectF oval = new RectF(0, 0, size, size);
        float start = -90f;
        float textSize = getResources().getDisplayMetrics().density * 12;
        paint.setTextSize(textSize);
        int[] colors = data.getDataSet().getColors();
        int line = 0;
        for (Entry entry : data.getDataSet().getEntries()) {
            paint.setColor(colors[entry.getXIndex() % colors.length]);
            float sweep = total > 0 ? entry.getVal() / total * 360f * phase : 0f;
            // Wedges are full, with no centre hole and no value text, unlike MPAndroidChart, whose
            // pie draws both by default.
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            if (legend.isEnabled()) {
                float y = textSize * (++line) * 1.5f;
                canvas.drawRect(size + textSize, y - textSize, size + 2 * textSize, y, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(data.getXVals().get(entry.getXIndex()) + " " + entry.getVal(), size + 2.5f * textSize, y, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(description, size + textSize, getHeight() - textSize, paint);
    }
}
