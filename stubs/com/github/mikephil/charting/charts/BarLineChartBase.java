// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart on x and left y axes: the axes' minimum and maximum span the whole view, and the left
 * axis' limit lines are drawn across it. A tap selects the entry nearest in x.
 */
public abstract class BarLineChartBase extends Chart {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = true;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The axis range is mapped onto the full view with no offsets, whereas MPAndroidChart leaves
     * room for axis labels.
     */
    protected float getPixelX(float x) {
        return getWidth() * (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
    }

    protected float getPixelY(float y) {
        return getHeight() * (mAxisLeft.mAxisMaximum - y) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
    }

    @Override
    protected PointF getPosition(Entry e, int index) {
        return new PointF(getPixelX(e.getX()), getPixelY(e.getY()));
    }

    @Override
    protected float distance(PointF p, float x, float y) {
        return Math.abs(p.x - x);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            paint.setPathEffect(line.getDashPathEffect());
            float y = getPixelY(line.getLimit());
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        super.onDraw(canvas);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Only stored: this stub has no touch zoom or scaling.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Only stored: nothing here limits the visible range, whereas MPAndroidChart zooms to it.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }
}
