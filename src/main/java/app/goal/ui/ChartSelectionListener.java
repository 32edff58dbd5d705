package app.goal.ui;

import app.widget.SavingsMarkerView;

/**
 * The marker view is attached only while a value is selected, and removed again when the selection
 * clears.
 */
public class ChartSelectionListener implements c.b.a.a.i.d_2 {
    public final c.b.a.a.c.b_2 chart;
    public final SavingsMarkerView marker;

    public ChartSelectionListener(SavingsReportFragment fragment, c.b.a.a.c.b_2 chart, SavingsMarkerView marker) {
        this.chart = chart;
        this.marker = marker;
    }

    @Override
    public void a(c.b.a.a.e.j entry, c.b.a.a.g.c_2 highlight) {
        chart.setMarker(marker);
        chart.invalidate();
    }

    @Override
    public void b() {
        chart.setMarker(null);
    }
}
