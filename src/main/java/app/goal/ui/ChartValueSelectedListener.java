/*
 * Shows the marker view on a chart while a value is selected and clears it when the selection
 * ends.
 */
package app.goal.ui;

import app.widget.WealthMarkerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartValueSelectedListener implements OnChartValueSelectedListener {
    
    public final WealthMarkerView marker;
    public final Chart chart;
    
    public ChartValueSelectedListener(WealthProgressFragment fragment, Chart chart, WealthMarkerView marker) {
        this.chart = chart;
        this.marker = marker;
    }
    
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The marker is set again on every selection because onNothingSelected removes it.
        // invalidate redraws the chart so the marker appears at once.
        chart.setMarker(marker);
        chart.invalidate();
    }
    
    @Override
    public void onNothingSelected() {
        chart.setMarker(null);
    }
}
