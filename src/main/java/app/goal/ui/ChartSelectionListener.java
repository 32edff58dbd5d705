/*
 * Shows the savings marker on the chart while a value is selected and removes it when the
 * selection is cleared, using the chart and marker it was given when constructed.
 */
package app.goal.ui;

import app.widget.SavingsMarkerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartSelectionListener implements OnChartValueSelectedListener {
    public final Chart chart;
    public final SavingsMarkerView marker;

    public ChartSelectionListener(SavingsReportFragment fragment, Chart chart, SavingsMarkerView marker) {
        this.chart = chart;
        this.marker = marker;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // The marker is set again on each selection, because onNothingSelected clears it;
        // invalidate makes the chart redraw so the marker appears at once.
        chart.setMarker(marker);
        chart.invalidate();
    }

    @Override
    public void onNothingSelected() {
        chart.setMarker(null);
    }
}
