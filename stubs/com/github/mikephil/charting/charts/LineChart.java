// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * One dot per point, of the data set's circle radius, in the line colour.
 */
public class LineChart extends BarLineChartBase {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, IDataSet<?> set, Entry e, int index) {
        float radius = ((LineDataSet) set).getCircleRadius() * getResources().getDisplayMetrics().density;
        // Only the dots are drawn, with no line between points, while MPAndroidChart draws the
        // connecting line. The data set's setDrawCircles flag is not read here.
        canvas.drawCircle(getPixelX(e.getX()), getPixelY(e.getY()), radius, mPaint);
    }
}
