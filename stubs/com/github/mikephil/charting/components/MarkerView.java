// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A view of the given layout that the chart draws above the selected entry, kept inside the chart.
 */
public class MarkerView extends RelativeLayout {
    protected Chart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart chart) {
        mChart = chart;
    }

    /** Called with the selected entry before the marker is drawn; subclasses show it in their views. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    public void draw(Canvas canvas, float posX, float posY) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        // Centred above the entry here; MPAndroidChart by default puts the marker's top-left
        // corner at the entry.
        canvas.translate(Math.max(0, Math.min(posX - getWidth() / 2f, mChart.getWidth() - getWidth())), Math.max(0, posY - getHeight()));
        draw(canvas);
        canvas.restore();
    }
}
