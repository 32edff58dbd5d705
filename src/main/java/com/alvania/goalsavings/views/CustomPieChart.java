/*
 * Draws the chart as PieChart does, then, when progressPaint is set, adds a line from the hole's
 * edge to the outer edge at the angle given by progress over maxValue.
 */
package com.alvania.goalsavings.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * A ring chart that also draws the elapsed-time marker: a line across the ring at progress of
 * maxValue, clockwise from the top where the slices start. No paint draws no marker.
 */
public class CustomPieChart extends PieChart {
    /**
     * progress and maxValue share one unit and must be set before drawing.
     */
    public int progress;
    public int maxValue;
    public Paint progressPaint;

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressPaint == null) {
            return;
        }
        // For example, 3 of 12 months is a quarter turn: the marker points at three o'clock.
        double angle = Math.toRadians(270 + 360f * progress / maxValue);
        RectF box = getCircleBox();
        float outer = box.width() / 2;
        // getHoleRadius is a percentage of the radius, so a value of 50 starts the line halfway
        // out.
        float inner = outer * getHoleRadius() / 100;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Both ends lie on one ray from the centre, so the line crosses only the ring.
        canvas.drawLine(box.centerX() + inner * cos, box.centerY() + inner * sin,
                box.centerX() + outer * cos, box.centerY() + outer * sin, progressPaint);
    }
}
