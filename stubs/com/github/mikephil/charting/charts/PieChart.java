// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * One arc per slice, clockwise from the top, as a ring around the hole when the hole is drawn;
 * the centre text is drawn in the hole.
 */
public class PieChart extends Chart {
    protected boolean mDrawHole = true;
    protected boolean mDrawEntryLabels = true;
    protected float mHoleRadiusPercent = 50f;
    protected int mHoleColor;
    protected CharSequence mCenterText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /** The square the pie is drawn in, centred in the view. */
    public RectF getCircleBox() {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        return new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
    }

    /** The start and the sweep of the slice, in degrees clockwise from three o'clock. */
    protected float[] getAngles(int index) {
        IDataSet<?> set = mData.getDataSetByIndex(0);
        float total = 0, before = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (i < index) before += set.getEntryForIndex(i).getY();
            total += set.getEntryForIndex(i).getY();
        }
        return new float[]{270 + 360 * before / total, 360 * set.getEntryForIndex(index).getY() / total};
    }

    protected float getRingWidth() {
        return getCircleBox().width() / 2 * (mDrawHole ? 1 - mHoleRadiusPercent / 100 : 1);
    }

    @Override
    protected PointF getPosition(Entry e, int index) {
        float[] angles = getAngles(index);
        double angle = Math.toRadians(angles[0] + angles[1] / 2);
        float r = getCircleBox().width() / 2 - getRingWidth() / 2;
        return new PointF(getWidth() / 2f + r * (float) Math.cos(angle), getHeight() / 2f + r * (float) Math.sin(angle));
    }

    @Override
    protected void drawEntry(Canvas canvas, IDataSet<?> set, Entry e, int index) {
        float[] angles = getAngles(index);
        float width = getRingWidth();
        RectF oval = getCircleBox();
        oval.inset(width / 2, width / 2);
        mPaint.setStrokeWidth(width);
        canvas.drawArc(oval, angles[0], angles[1], false, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = (int) (getCircleBox().width() * mHoleRadiusPercent / 100);
        StaticLayout text = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), new TextPaint(Paint.ANTI_ALIAS_FLAG), Math.max(width, 1))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.translate((getWidth() - width) / 2f, (getHeight() - text.getHeight()) / 2f);
        text.draw(canvas);
        canvas.restore();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        // Stored but never read, so no slice labels are drawn here, while MPAndroidChart draws
        // entry labels by default.
        mDrawEntryLabels = enabled;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleColor(int color) {
        // Only stored; the hole is never filled here, unlike MPAndroidChart, which paints the hole
        // in this colour.
        mHoleColor = color;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }
}
