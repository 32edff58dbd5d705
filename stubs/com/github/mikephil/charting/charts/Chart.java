// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data it is given and draws one plain shape per entry. A tap selects the nearest entry,
 * tells the selection listener and refreshes the marker, which is drawn at the entry.
 */
public abstract class Chart extends View {
    protected ChartData<?> mData;
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected OnChartValueSelectedListener mSelectionListener;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected Entry mSelected;
    protected int mSelectedIndex;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the entry is drawn, in pixels. */
    protected abstract PointF getPosition(Entry e, int index);

    protected abstract void drawEntry(Canvas canvas, IDataSet<?> set, Entry e, int index);

    /** How far a tap at (x, y) is from the entry drawn at p. */
    protected float distance(PointF p, float x, float y) {
        return (float) Math.hypot(p.x - x, p.y - y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        // Unlike MPAndroidChart, a tap here selects the nearest entry however far away it is, a
        // second tap on that entry does not clear the selection, and onNothingSelected comes only
        // when no data set has an entry.
        Highlight highlight = null;
        float nearest = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<?> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = distance(getPosition(e, i), event.getX(), event.getY());
                if (d < nearest) {
                    nearest = d;
                    mSelected = e;
                    mSelectedIndex = i;
                    highlight = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (highlight == null) {
            mSelected = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            if (mSelectionListener != null) mSelectionListener.onValueSelected(mSelected, highlight);
            if (mMarker != null) mMarker.refreshContent(mSelected, highlight);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<?> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                mPaint.setColor(set.getColor(i));
                drawEntry(canvas, set, set.getEntryForIndex(i), i);
            }
        }
        if (mDrawMarkers && mMarker != null && mSelected != null) {
            PointF p = getPosition(mSelected, mSelectedIndex);
            mMarker.draw(canvas, p.x, p.y);
        }
    }

    public void setData(ChartData<?> data) {
        mData = data;
        mSelected = null;
        invalidate();
    }

    public ChartData<?> getData() {
        return mData;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Not animated here: draws the end state. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /**
     * Draws the end state at once, as animateY does, where MPAndroidChart animates both axes.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        invalidate();
    }
}
