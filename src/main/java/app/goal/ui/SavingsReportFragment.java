/*
 * Builds the savings report screen: a stacked bar chart of each month's progress toward the
 * current goal, and a two-row summary grid. It reads the month summaries, the latest goal and a
 * period count from the database helper, then averages the monthly progress from the goal's start
 * up to today. That average is drawn as a dashed line across the chart and is shown again in the
 * grid's average row. The chart covers every month from the goal's start month through its target
 * date, and each bar carries its MonthGoal so the marker and selection listener can read it.
 */
package app.goal.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.alvania.goalsavings.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.BaseFragment;
import app.database.GoalDatabaseHelper;
import app.model.Goal;
import app.model.MonthGoal;
import app.model.SummaryRow;
import app.model.Transaction;
import app.ui.list.SavingsReportAdapter;
import app.util.AppConstants;
import app.util.DateUtils;
import app.widget.SavingsMarkerView;

public class SavingsReportFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view) {
        GoalDatabaseHelper db = GoalDatabaseHelper.getInstance(context);
        GridView gridView = view.findViewById(R.id.gViewSavingsReport);
        BarChart barChart = view.findViewById(R.id.bChartSavingsReport);
        // Summary for the current month; it feeds the "this month" row at the end.
        MonthGoal monthGoal = db.getMonthlySummary(new Date());
        Date today = new Date();
        Calendar calendar, calendar1;
        Goal goalTarget;
        int count;
        float totalProgress = 0;

        calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Calendar.MONTH is zero-based, so 1 is added to pass the month as 1 to 12.
        goalTarget = db.getLatestGoal(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        // Number of periods used below to divide the summed progress.
        count = db.getPeriodsSince(today);
        calendar = Calendar.getInstance();
        calendar1 = Calendar.getInstance();
        // Starting on the first day of the goal's start month makes each step of the loop land on
        // the first of a month.
        calendar.setTime(goalTarget.startDate);
        calendar.set(Calendar.DATE, 1);
        calendar1.setTime(DateUtils.normalizeDate(today));

        // sums the monthly progress from the goal's start up to today
        do {
            totalProgress += db.getMonthlySummary(calendar.getTime()).getProgress();
            calendar.add(Calendar.MONTH, 1);
        } while (calendar.before(calendar1));

        // Example: progress values 1, 0.5 and 0.3 sum to 1.8, and with count 3 the average is 0.6,
        // so percent becomes 60.
        totalProgress /= count;

        float percent = totalProgress * 100;
        float saved;
        MonthGoal ev;
        ArrayList<MonthGoal> list = new ArrayList<>();
        ArrayList<BarEntry> vals1 = new ArrayList<>();
        BarDataSet set1;
        BarEntry barEntry;


        Calendar calendar2 = Calendar.getInstance();
        goalTarget = databaseHelper.getLatestGoal(calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.YEAR));
        calendar = Calendar.getInstance();
        calendar1 = Calendar.getInstance();
        calendar.setTime(goalTarget.startDate);
        calendar1.setTime(goalTarget.targetDate);
        calendar2.setTime(DateUtils.normalizeDate(new Date()));
        calendar.set(Calendar.DATE, 1);

        // Unlike the loop above, this one runs through the target date inclusive, because
        // compareTo allows equality, so the list covers the whole goal span.
        do {
            list.add(databaseHelper.getMonthlySummaryAt(calendar.getTime()));
            calendar.add(Calendar.MONTH, 1);
        } while (calendar.compareTo(calendar1) <= 0);

        SavingsMarkerView markerView = new SavingsMarkerView(getActivity(), R.layout.view_marker);

        // The marker and the chart are linked both ways so the marker can position itself within
        // this chart.
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);

        for (int i = 0; i < list.size(); i++) {
            ev = list.get(i);
            // Each bar is stacked to a total of 100: a progress of 0.42 gives segments 42 and 58.
            // Values above 1 are capped so the gray segment does not go below zero.
            saved = Math.min(100, ev.getProgress() * 100);
            // X positions start at 1, so bar i sits at i + 1.
            barEntry = new BarEntry(i + 1, new float[]{saved, 100 - saved});
            // Attaching the MonthGoal lets the marker and the selection listener read the month
            // behind a tapped bar.
            barEntry.setData(ev);
            vals1.add(barEntry);
        }

        // The label is left empty because the legend is replaced by the custom entries built
        // below.
        set1 = new BarDataSet(vals1, "");

        ArrayList<Integer> colors = new ArrayList<>();
        int blue = ContextCompat.getColor(context, R.color.colorBarChart);
        int gray = ContextCompat.getColor(context, R.color.colorGray);

        // Stack colors are applied in segment order: the saved part is blue and the remainder is
        // gray, matching the two legend entries.
        colors.add(blue);
        colors.add(gray);
        LegendEntry f1 = new LegendEntry(getString(R.string.fragment_saved), Legend.LegendForm.SQUARE, 15f, Float.NaN, null, blue);
        LegendEntry f2 = new LegendEntry(getString(R.string.fragment_target), Legend.LegendForm.SQUARE, 15f, Float.NaN, null, gray);
        LegendEntry[] legends = new LegendEntry[]{f1, f2};

        set1.setColors(colors);

        IBarDataSet[] dataSets = {set1};

        BarData data = new BarData(dataSets);

        data.setBarWidth(0.5f);

        data.setDrawValues(false);

        barChart.setOnChartValueSelectedListener(new ChartSelectionListener(SavingsReportFragment.this, barChart, markerView));
        XAxis xAxis = barChart.getXAxis();
        // With bars 0.5 wide centred on 1 through n, the first bar spans 0.75 to 1.25. The bounds
        // 0.25 and n + 0.5 keep a margin on both sides.
        xAxis.setAxisMinimum(0.25f);
        xAxis.setAxisMaximum(list.size() + 0.5f);

        xAxis.setLabelCount(6);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        int yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
        // The dashed yellow line marks the average progress percent computed above.
        LimitLine ll = new LimitLine(percent);

        ll.setLineWidth(2f);
        ll.setLineColor(yellowColor);
        ll.enableDashedLine(5f, 10f, 0f);
        YAxis leftAxis = barChart.getAxisLeft();
        // The fixed 0 to 100 range with six forced labels puts ticks at 0, 20, 40, 60, 80 and 100.
        leftAxis.setAxisMinimum(0F);
        leftAxis.setAxisMaximum(100F);
        leftAxis.setLabelCount(6, true);
        leftAxis.addLimitLine(ll);
        leftAxis.setValueFormatter(TickLabelFormatter.INSTANCE);
        barChart.setData(data);
        barChart.setPinchZoom(false);
        barChart.setDrawMarkers(true);
        barChart.setTouchEnabled(true);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setDrawGridBackground(false);
        barChart.getLegend().setEnabled(true);
        barChart.getAxisRight().setEnabled(false);
        // Highlighting the full bar makes a tap on either segment select the whole stacked entry.
        barChart.setHighlightFullBarEnabled(true);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setXEntrySpace(15);
        barChart.getLegend().setYEntrySpace(15);
        barChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        barChart.getLegend().setCustom(legends);
        // This is called after setData, because the visible range is computed from the data
        // already set. At most six months show at once and the rest are reached by scrolling.
        barChart.setVisibleXRangeMaximum(6);
        barChart.animateY(650, AppConstants.interpolator);
        barChart.invalidate();

        ArrayAdapter<SummaryRow> adapter = new SavingsReportAdapter(context);
        SummaryRow summary = new SummaryRow(getString(R.string.fragment_this_month), monthGoal.saved, monthGoal.getProgress());

        String averageLabel = getString(R.string.fragment_monthly_average);
        int periods = db.getPeriodsSince(new Date());
        // total amount of all saving records
        Cursor cursor = db.database.rawQuery(String.format(Locale.US,
                "SELECT SUM(amount) FROM records WHERE type = %d", Transaction.Type.Save.code), null);
        double totalSaved;
        if (cursor.moveToFirst()) {
            totalSaved = cursor.getDouble(0);
            cursor.close();
        } else {
            totalSaved = 0.0;
        }
        // The average row pairs total saved divided by the period count with the averaged progress
        // from the first loop.
        SummaryRow summaryAverage = new SummaryRow(averageLabel, totalSaved / periods, totalProgress);

        // Rows are added in display order: this month first, then the average.
        adapter.add(summary);
        adapter.add(summaryAverage);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment system, not here.
        return inflater.inflate(R.layout.fragment_savings_report, container, false);
    }
}
