// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * One rect per bar, from 0 up to the value; of a stacked bar only the first stack value, in the
 * first colour.
 */
public class BarChart extends BarLineChartBase {
    protected boolean mDrawBarShadow;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, IDataSet<?> set, Entry e, int index) {
        // Draws only the first value of a stacked bar, in the set's first colour. MPAndroidChart
        // draws every stack segment in its own colour.
        float[] stack = ((BarEntry) e).getYVals();
        float half = ((BarData) mData).getBarWidth() / 2;
        if (stack != null) mPaint.setColor(set.getColor(0));
        canvas.drawRect(getPixelX(e.getX() - half), getPixelY(stack != null ? stack[0] : e.getY()),
                getPixelX(e.getX() + half), getPixelY(0), mPaint);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }
}
