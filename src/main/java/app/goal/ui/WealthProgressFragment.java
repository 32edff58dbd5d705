/*
 * Builds the wealth-progress screen: a two-line styled headline with the current goal's wealth
 * balance, and a line chart of saving progression per month. Monthly records are gathered into a
 * map keyed by month and year. The first pass reads each month's goal from the current goal's
 * start through today, and the second fills any missing months with the previous month's goal. The
 * records are then sorted, and a repeated leading month is dropped. Each record becomes a chart
 * entry that carries the record as its data. Axis bounds come from the current goal's length and
 * progress.
 */
package app.goal.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseFragment;
import app.database.EntryComparator;
import app.database.GoalDatabaseHelper;
import app.model.Goal;
import app.model.ProgressionRecord;
import app.util.AppConstants;
import app.util.AppSettings;
import app.widget.WealthMarkerView;
import app.util.DateUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.alvania.goalsavings.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class WealthProgressFragment extends BaseFragment {
    public static final int initialValue = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wealth_progress_balance, container, false);
    }
    
    @Override
    public void onViewCreated(View view) {

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added before querying. March, for example, is looked
        // up as month 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        Goal goal = GoalDatabaseHelper.getInstance(context).getGoal(month, year);
        
        LineChart lChartWealthBalance = view.findViewById(R.id.lChartWealthBalance);
        TextView tViewWealthBalance = view.findViewById(R.id.tViewWealthBalance);
        
        
    
    
        // The formatted balance, in the chosen currency, fills the placeholder of the
        // fragment_wealth string.
        Object[] args = {DateUtils.formatAmount(goal.wealthBalance, AppSettings.getInstance(context).getCurrency(), context)};
        String wealthBalance = getActivity().getString(R.string.fragment_wealth, args);
        
        int veryLightGray = ContextCompat.getColor(context, R.color.colorForegroundDark);
        int lightGray = ContextCompat.getColor(context, R.color.colorForeground);
    
        SpannableString wealth = new SpannableString(wealthBalance);
        // The string must contain a newline. Text before it becomes a bold 28dp line in the
        // colorForegroundDark colour, and the rest is 14dp in colorForeground. Without a newline,
        // indexOf returns -1 and setSpan throws.
        wealth.setSpan(new StyleSpan(Typeface.BOLD), 0, wealthBalance.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wealth.setSpan(new AbsoluteSizeSpan(28, true), 0, wealthBalance.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wealth.setSpan(new AbsoluteSizeSpan(14, true), wealthBalance.indexOf('\n'), wealthBalance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wealth.setSpan(new ForegroundColorSpan(veryLightGray), 0, wealthBalance.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wealth.setSpan(new ForegroundColorSpan(lightGray), wealthBalance.indexOf('\n'), wealthBalance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tViewWealthBalance.setText(wealth);
    
    
    
        ArrayList<Entry> yValues = new ArrayList<>();
    
        // collect the progression of every month from the goal start until today, keyed by "month-year"
        HashMap<String, ProgressionRecord> goalProgressions = new HashMap<>();
        Calendar today = Calendar.getInstance();
        Goal currentGoal = databaseHelper.getGoal(today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
        Calendar progressMonth = Calendar.getInstance();
        Calendar lastDay = Calendar.getInstance();
        progressMonth.setTime(currentGoal.startDate);
        today.setTime(DateUtils.normalizeDate(new Date()));
        lastDay.setTime(today.getTime());
        // Starting on day 1 makes the loop step whole months and still include the current month.
        // A start of 15 Jan with today on 10 Mar visits 1 Jan, 1 Feb and 1 Mar, then stops at 1
        // Apr.
        progressMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Because this is a do-while, at least one record is added even when the start date is
        // after today.
        do {
            int monthNumber = progressMonth.get(Calendar.MONTH) + 1;
            int yearNumber = progressMonth.get(Calendar.YEAR);
            // The key pairs the 1-based month with the year, so the second loop can tell which
            // months this one already covered.
            String key = String.format("%d-%d", Integer.valueOf(monthNumber), Integer.valueOf(yearNumber));
            Goal monthGoal = databaseHelper.getGoal(monthNumber, yearNumber);
            Log.w("SQLiteHelper", "getMonthProgression: " + monthGoal);
            // Each month's percentage comes from getSavedPercent against the current goal. It is
            // narrowed to float to serve as the chart's y value.
            double progression = databaseHelper.getSavedPercent(monthGoal, currentGoal);
            ProgressionRecord record = new ProgressionRecord(progressMonth.getTime(), monthGoal.wealthBalance, (float) progression);
            goalProgressions.put(key, record);
            Log.e("SQLiteHelper", "PROGRESSION: " + record);
            progressMonth.add(Calendar.MONTH, 1);
        } while (progressMonth.compareTo(lastDay) <= 0);
        
        // The previous month's goal, December of last year in January. Its months that the loop
        // above did not reach are filled in with its balance, under the same 1-based keys. A
        // month before the start year has no goal (id 0), so the fill starts at the current goal.
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        Goal previousGoal = databaseHelper.getGoal(previous.get(Calendar.MONTH) + 1, previous.get(Calendar.YEAR));
        progressMonth.setTime(previousGoal.id > 0 ? previousGoal.startDate : currentGoal.startDate);
        today.setTime(DateUtils.normalizeDate(new Date()));
        progressMonth.set(Calendar.DAY_OF_MONTH, 1);
        do {
            int monthNumber = progressMonth.get(Calendar.MONTH) + 1;
            int yearNumber = progressMonth.get(Calendar.YEAR);
            String key = String.format("%d-%d", Integer.valueOf(monthNumber), Integer.valueOf(yearNumber));
            // Months already recorded keep their own record. Every filled month gets the same
            // percentage, because both arguments to getSavedPercent stay fixed for the whole loop.
            if (goalProgressions.get(key) == null) {
                double progression = databaseHelper.getSavedPercent(previousGoal, currentGoal);
                goalProgressions.put(key, new ProgressionRecord(progressMonth.getTime(), previousGoal.wealthBalance, (float) progression));
            }
            progressMonth.add(Calendar.MONTH, 1);
        } while (progressMonth.compareTo(lastDay) <= 0);
        
        ArrayList<ProgressionRecord> values = new ArrayList<>();
        // HashMap order is arbitrary, so the records are sorted with EntryComparator before their
        // positions become x values.
        values.addAll(goalProgressions.values());
        Collections.sort(values, EntryComparator.INSTANCE);
        
        if (values.size() >= 2){
            SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
           
           // Only the first two records are compared, by month and year in the default locale. If
           // they match, the second is removed; later records are never checked.
           if (sdf.format(values.get(0).date).equals(sdf.format(values.get(1).date))){
               values.remove(1);
           }
        }
    
    
        // With no records, a single entry for now with the current goal's balance and zero
        // progress keeps the chart from being empty.
        if (values.size() <= 0){
            Calendar now = Calendar.getInstance();
            int month2 = now.get(Calendar.MONTH) + 1;
            int year2 = now.get(Calendar.YEAR);
            Goal goal2 = databaseHelper.getGoal(month2, year2);
            values.add(new ProgressionRecord(new Date(), goal2.wealthBalance, 0));
        }
    
    
        final WealthMarkerView mv = new WealthMarkerView(getContext(), R.layout.view_marker);
    
        mv.setChartView(lChartWealthBalance); // For bounds control
        lChartWealthBalance.setMarker(mv); // Set the marker to the chart
    
    
        for (int i = 0; i < values.size(); i++) {
            // x values start at 1, one per record in sorted order. The record itself is stored as
            // the entry's data alongside its progression.
            Entry entry = new Entry(i +1, values.get(i).progression);
            entry.setData(values.get(i));
        
            yValues.add(entry);
        }
       
        LineDataSet dataSet;
    
        dataSet = new LineDataSet(yValues, "");
    
    
        LineData lineData = new LineData(dataSet);
        lChartWealthBalance.setData(lineData);
    
        int yellow = ContextCompat.getColor(context, R.color.colorYellow);
        int white = ContextCompat.getColor(context, R.color.colorBackground);
        int highlightColor = ContextCompat.getColor(context, R.color.colorYellow);
    
        // The listener puts mv back on each selection and removes it when nothing is selected.
        lChartWealthBalance.setOnChartValueSelectedListener(new ChartValueSelectedListener(this, lChartWealthBalance, mv));
    
        // render x-axis, and y-axis
        XAxis xAxis = lChartWealthBalance.getXAxis();
    
        Calendar now = Calendar.getInstance();
        int month2 = now.get(Calendar.MONTH) + 1;
        int year2 = now.get(Calendar.YEAR);
        Goal goal2 = databaseHelper.getGoal(month2, year2);
    
        // The x range spans the goal's length in months. If monthsBetween returns 12, the axis
        // runs from 0.25 to 12.5, so entries 1 to 12 sit inside it with a margin.
        int months = DateUtils.monthsBetween(goal2.startDate, goal2.targetDate);
    
        xAxis.setAxisMinimum(0.25f);
        xAxis.setAxisMaximum(months + 0.5f);
        xAxis.setLabelCount(6);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    

        
        YAxis leftAxis = lChartWealthBalance.getAxisLeft();
        
        
        int minHeight = 100;
        // Progress is multiplied by 10, rounded up and increased by 2. With progress 1.23, that is
        // ceil(12.3) + 2 = 15.
        int maxHeight = (int) Math.ceil((goal.getProgress() * 10)) + 2;
        
        // The result is scaled by 10 with a floor of 100. Progress 1.23 gives 150, while progress
        // 0.5 gives 70, which is raised to 100.
        maxHeight = Math.max(maxHeight * 10, minHeight);
        
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(maxHeight);
        leftAxis.setUseAutoScaleMaxRestriction(true);
        // Forcing max/10 + 1 evenly spaced labels puts one label on every multiple of 10. A 0 to
        // 150 axis gets 16 labels.
        leftAxis.setLabelCount((maxHeight/10) + 1, true);

        leftAxis.setValueFormatter(WholeNumberFormatter.INSTANCE);
    
    
        // set line color
        dataSet.setColor(yellow);
     
        // Each point is drawn as an 8-radius circle in colorBackground with a 5-radius yellow hole
        // at its centre.
        dataSet.setCircleColor(white);
       
        dataSet.setCircleHoleColor(highlightColor);

        dataSet.setDrawCircleHole(true);

        dataSet.setCircleHoleRadius(5f);
        dataSet.setCircleRadius(8f);
        dataSet.setDrawCircles(true);

        dataSet.setLineWidth(3f);

        // This replaces the earlier false, so vertical grid lines are drawn, dashed 10 on and 10
        // off.
        xAxis.setDrawGridLines(true);
    
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        dataSet.setDrawValues(false);
    
    
    
        // Touch stays on so values can be selected for the marker. Pinch and axis scaling are off,
        // so the axis ranges set above stay fixed.
        lChartWealthBalance.setPinchZoom(false);
        lChartWealthBalance.setDrawMarkers(true);
        lChartWealthBalance.setTouchEnabled(true);
        lChartWealthBalance.setScaleXEnabled(false);
        lChartWealthBalance.setScaleYEnabled(false);
        lChartWealthBalance.setDrawGridBackground(false);
    
        Legend legend = lChartWealthBalance.getLegend();
        legend.setEnabled(false);
        YAxis rightAxis = lChartWealthBalance.getAxisRight();
        rightAxis.setEnabled(false);
        Description description = lChartWealthBalance.getDescription();
        description.setEnabled(false);
    
    
        // At most 6 x units show at once, so longer goals scroll sideways. It is called after
        // setData, once the chart has its data.
        lChartWealthBalance.setVisibleXRangeMaximum(6);
    
    
    
        // The y values animate in over 650 ms using the shared interpolator from AppConstants.
        lChartWealthBalance.animateY(650, AppConstants.interpolator);
    
    
        
    }
}
