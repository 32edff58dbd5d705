/*
 * After the normal bar is drawn, onDraw adds a 3 dp wide vertical marker at markerPosition. The
 * marker is placed along the track inside the padding and clamped to max.
 */
package com.alvania.goalsavings.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that also draws the prorated marker: a thin bar at markerPosition, on
 * the same scale as the progress. A negative position draws no marker.
 */
public class CustomProgressBar extends ProgressBar {
    /**
     * -1 keeps the marker hidden until a caller sets a position.
     */
    public int markerPosition = -1;
    public Paint markerPaint;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The getMax check also prevents the division by zero below.
        if (markerPosition < 0 || markerPaint == null || getMax() <= 0) {
            return;
        }
        // For example, position 50 of 100 on a 200 px track lands at 100 px after the left padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Positions past max are clamped to the right end of the track.
        float x = getPaddingLeft() + width * Math.min(markerPosition, getMax()) / getMax();
        // Half the marker width is 1.5 dp, so at density 2 the marker spans 6 px centred on x.
        float half = 1.5f * getResources().getDisplayMetrics().density;
        // The marker runs from the top padding to the bottom padding, the full height of the track
        // area.
        canvas.drawRect(x - half, getPaddingTop(), x + half, getHeight() - getPaddingBottom(), markerPaint);
    }
}
