/*
 * Builds the goal progress screen for the current month. It loads that month's goal from the
 * database and fills a grid with four label/value pairs: amount remaining, balance, age to target
 * and months left. It then draws a ring chart of saved amount against target, with styled center
 * text. Finally it passes elapsed periods and the goal's month span to the custom chart for a time
 * marker, colored by whether balance progress keeps pace with time progress.
 */
package app.goal.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.views.CustomPieChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base.BaseFragment;
import app.database.GoalDatabaseHelper;
import app.model.Goal;
import app.model.KeyValue;
import app.model.MonthGoal;
import app.ui.list.GoalProgressAdapter;
import app.util.AppConstants;
import app.util.AppSettings;
import app.util.DateUtils;

public class GoalProgressFragment extends BaseFragment {

  public AppSettings settings;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_goal_progress, container, false);
  }

  @Override
  public void onViewCreated(View view) {
    settings = AppSettings.getInstance(requireContext());
    GoalDatabaseHelper databaseHelper = GoalDatabaseHelper.getInstance(context);
    GridView goalProgressGrid = view.findViewById(R.id.gViewGoalProgress);
    CustomPieChart pieChart = view.findViewById(R.id.pChartGoalProgress);

    Calendar calendar = Calendar.getInstance();
    // Calendar months are zero-based, so 1 is added and the lookup receives 1–12; for example,
    // March gives 2 + 1 = 3.
    int month = calendar.get(Calendar.MONTH) + 1;
    int year = calendar.get(Calendar.YEAR);
    // The goal's fields are read right away, so this lookup must return a goal for the current
    // month.
    Goal goal = databaseHelper.getGoal(month, year);

    // This is negative once the balance exceeds the target, and the grid shows that value as it
    // is.
    double goalRemain = goal.target - goal.wealthBalance;

    ArrayAdapter<KeyValue> adapter = new GoalProgressAdapter(context);
    KeyValue keyValueTargetGoal = new KeyValue(getString(R.string.fragment_remain), goalRemain);
    KeyValue keyValueBalance = new KeyValue(getString(R.string.fragment_wealth_balance), goal.wealthBalance);
    KeyValue keyValueAge = new KeyValue(getString(R.string.fragment_to_reach), goal.ageToTarget);

    //Hitung durasi yang masih tersisa
    Date today = new Date();
    Date finish = goal.targetDate;

    Calendar todayCal = Calendar.getInstance();
    Calendar finishCal = Calendar.getInstance();

    todayCal.setTime(today);
    finishCal.setTime(finish);

    // Counting months as year * 12 + month turns a difference across a year boundary into plain
    // subtraction; the day of the month is ignored.
    int month1 = todayCal.get(Calendar.YEAR) * 12 + todayCal.get(Calendar.MONTH);
    int month2 = finishCal.get(Calendar.YEAR) * 12 + finishCal.get(Calendar.MONTH);
    // The +1 counts both the current month and the finishing month. With today in March and the
    // target in May of the same year, 2 + 1 = 3 months are left. A target month already past gives
    // zero or a negative count.
    int monthDiff = month2 - month1 + 1;

    KeyValue keyValueTime = new KeyValue(getString(R.string.fragment_time_left), monthDiff);

    adapter.add(keyValueTargetGoal);
    adapter.add(keyValueBalance);
    adapter.add(keyValueAge);
    adapter.add(keyValueTime);

    goalProgressGrid.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    List<PieEntry> entries = new ArrayList<PieEntry>();
    float progress = goal.getProgress();
    // The cap keeps the remainder slice from going negative. A progress of 1.2 becomes a full ring
    // with an empty gray slice.
    progress = Math.min(progress, 1);
    PieEntry progressEntry = new PieEntry(progress);
    PieEntry remainEntry = new PieEntry(1 - progress);

    entries.add(progressEntry);
    entries.add(remainEntry);

    PieDataSet pieDataSet = new PieDataSet(entries, "");

    // Colors are applied in entry order: yellow for the saved slice and gray for the remainder.
    List<Integer> colors = new ArrayList<Integer>();
    colors.add(ContextCompat.getColor(context, R.color.colorYellow));
    colors.add(ContextCompat.getColor(context, R.color.colorGray));
    pieDataSet.setColors(colors);

    ChartData<IPieDataSet> pieData = new PieData(pieDataSet);
    pieData.setValueFormatter(new PercentFormatter());
    pieData.setDrawValues(false);

    pieChart.setTouchEnabled(false);
    pieChart.setDrawHoleEnabled(true);
    pieChart.setDrawEntryLabels(false);
    pieChart.getLegend().setEnabled(false);
    pieChart.getDescription().setEnabled(false);

    // A hole of 90 percent leaves only a thin ring, which gives the center text room.
    pieChart.setHoleRadius(90f);

    Log.e("GoalProgressFragment", "spanHoleText: " + progress);
    Object[] objects = new Object[2];
    // This uses the capped progress, so the center text never shows more than 100; for example,
    // 0.456 becomes 45.6 before the string resource formats it.
    objects[0] = progress * 100;
    objects[1] = DateUtils.formatAmount(goal.target, settings.getCurrency(), context);

    String centerText = getResources().getString(R.string.fragment_progress, objects);
    int percentTextColor = ContextCompat.getColor(context, R.color.colorForegroundDark);
    int remainingTextColor = ContextCompat.getColor(context, R.color.colorForeground);

    int percentSize = getResources().getDimensionPixelSize(R.dimen.size_progress_goal);
    int percentageSize = getResources().getDimensionPixelSize(R.dimen.size_progress_goal_percent);
    int remainingSize = getResources().getDimensionPixelSize(R.dimen.size_progress_goal_label);

    SpannableString spanHoleText = new SpannableString(centerText);
    // The span ranges are found by searching the formatted text for "of" and "%", so the string
    // resource must contain both, or indexOf returns -1 and the ranges become invalid. The bold,
    // large range ends one character before "of", which leaves out the space in front of it.
    spanHoleText.setSpan(new StyleSpan(Typeface.BOLD), 0, centerText.indexOf("of") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spanHoleText.setSpan(new AbsoluteSizeSpan(percentSize, true), 0, centerText.indexOf("of") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Only the single "%" character gets this separate size span.
    spanHoleText.setSpan(new AbsoluteSizeSpan(percentageSize, true), centerText.indexOf("%"), centerText.indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spanHoleText.setSpan(new AbsoluteSizeSpan(remainingSize, true), centerText.indexOf("of"), centerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The color split falls exactly at "of": everything before it, including the space, uses the
    // dark color, and the rest uses the normal foreground color.
    spanHoleText.setSpan(new ForegroundColorSpan(percentTextColor), 0, centerText.indexOf("of"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spanHoleText.setSpan(new ForegroundColorSpan(remainingTextColor), centerText.indexOf("of"), centerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    pieChart.setCenterText(spanHoleText);
    // A transparent hole lets the background show behind the center text.
    pieChart.setHoleColor(ContextCompat.getColor(context, android.R.color.transparent));

    pieChart.setData(pieData);
    pieChart.animateXY(650, 650, AppConstants.interpolator, AppConstants.interpolator);

    int periodTimeSince = databaseHelper.getPeriodsSince(new Date());
    int maxValue = DateUtils.monthsBetween(goal.startDate, goal.targetDate);
    // This is float division of elapsed periods by the goal's span in months; for example, 6
    // periods of a 24-month goal gives 0.25. A span of zero gives Infinity or NaN, and either
    // makes the on-track test false.
    float timeProgress = (float) databaseHelper.getPeriodsSince(new Date()) / DateUtils.monthsBetween(goal.startDate, goal.targetDate);
    MonthGoal goalMonthly = databaseHelper.getMonthlySummary(new Date());
    databaseHelper.getProratedAmount(goalMonthly);
    // Unlike the ring, this comparison uses the uncapped progress.
    float balanceProgress = goal.getProgress();
    Log.e("GoalProgressFragment", "isGoalAchieved: TIMEPROGRESS= " + timeProgress);
    Log.e("GoalProgressFragment", "isGoalAchieved: PROGRESS= " + balanceProgress);
    int getColor = R.color.colorRed;
    // The goal is on track when the saved share is at least the elapsed share of time. Against
    // 0.25 elapsed, 0.30 saved picks the accent color and 0.20 picks red.
    boolean isGoalOnTrack = balanceProgress >= timeProgress;
    if (isGoalOnTrack) {
      getColor = R.color.colorAccent;
    }

    // The chart receives raw counts rather than a ratio. The marker paint is only rebuilt for a
    // non-negative period count, so a negative count leaves any paint the chart already had.
    pieChart.progress = periodTimeSince;
    pieChart.maxValue = maxValue;
    // paint for the elapsed-time marker, green when savings keep pace with time
    if (periodTimeSince >= 0) {
      int progressColor = ContextCompat.getColor(pieChart.getContext(), getColor);
      pieChart.progressPaint = new Paint();
      pieChart.progressPaint.setColor(progressColor);
      pieChart.progressPaint.setAntiAlias(true);
      pieChart.progressPaint.setStyle(Paint.Style.FILL);
      pieChart.progressPaint.setStrokeWidth(5f);
    }

    // Requests a redraw so that the marker values and paint, which are set after setData, are
    // drawn.
    pieChart.invalidate();


  }
}
