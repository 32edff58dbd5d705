/*
 * Drives the app through a saving and then reads back the savings report, wealth balance and goal
 * progress charts, checking them against numbers worked from a 1200 goal over twelve months. The
 * checks cover bar values, the average line, tap markers and the progress ring. Other tests pin
 * the monthly average when the goal started on a later day of the month, check that the report
 * opens under a Persian default locale, and check that revisiting the wealth balance screen leaves
 * the goals table's row count unchanged. Each test edits the database directly or through dialogs,
 * launches MainActivity again, and opens screens with navigate.
 */
package com.alvania.goalsavings;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvania.goalsavings.activities.MainActivity;
import com.alvania.goalsavings.views.CustomPieChart;
import com.google.android.material.tabs.TabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.database.GoalDatabaseHelper;
import app.model.Goal;
import app.model.Transaction;
import app.util.AppSettings;
import app.util.DateUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Savings report, Wealth balance and Goal progress on a goal of 1200 in 12 months with 60 saved. */
public class ChartsTest extends AppTest {

    @Test
    public void chartsShowTheSavingsAndTheTappedMarker() throws Exception {
        launch();
        // set as Goal setup does: reached at age 31 in 11 months, so 12 months of 100 at 0%
        GoalDatabaseHelper db = GoalDatabaseHelper.getInstance(context);
        // birthday starts as now, and its month and year pick this month's goal row, with the
        // month raised by one because Calendar.MONTH counts from zero. Only after that lookup is
        // it moved 11 months forward and 31 years back, so age 31 falls 11 months from now.
        Calendar birthday = Calendar.getInstance();
        Goal goal = db.getGoal(birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.YEAR));
        birthday.add(Calendar.MONTH, 11);
        birthday.add(Calendar.YEAR, -31);
        goal.target = 1200;
        goal.birthday = birthday.getTime();
        goal.ageToTarget = 31;
        db.updateGoal(goal);

        // Launched after updateGoal so that the main screen is built from the edited goal row.
        MainActivity activity = this.<MainActivity>launch().get();
        // The add button opens an amount dialog, and 60 typed and confirmed becomes today's
        // saving.
        activity.findViewById(R.id.btnAddGoal).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.eTextDouble)).setText("60");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String cur = AppSettings.getInstance(context).getCurrency();
        // Marker texts begin with the current month in default-locale "MMMM yyyy" form, because
        // the saving was made today.
        String month = new SimpleDateFormat("MMMM yyyy").format(new Date());

        navigate(activity, R.id.nav_savings_report);
        BarChart bars = activity.findViewById(R.id.bChartSavingsReport);
        // There is one bar per period, 12 in all. The first bar stacks the 60 saved over the 40
        // still missing from that month's 100, and the last, untouched month is 0 over 100.
        assertEquals(12, bars.getData().getDataSetByIndex(0).getEntryCount());
        assertArrayEquals(new float[]{60, 40}, ((BarEntry) entry(bars, 0)).getYVals(), 0.01f);
        assertArrayEquals(new float[]{0, 100}, ((BarEntry) entry(bars, 11)).getYVals(), 0.01f);
        // The first left-axis limit line sits at the monthly average: 60 saved over the one month
        // so far.
        assertEquals(60, bars.getAxisLeft().getLimitLines().get(0).getLimit(), 0.01f);
        // the x axis runs from 0.25 to 12.5: tap the first bar
        tap(bars, 0.75f / 12.25f);
        // 0.75 into the 12.25-wide axis that starts at 0.25 lands on x 1.0. The marker then reads
        // 60 of 100, which is 60%.
        assertEquals(month + "\nSaved " + cur + "60.00 of " + cur + "100.00 (60%)", markerText(bars));
        // Child 1 of the report grid is the monthly average cell, and its pie holds the fraction
        // 0.6 behind the 60% text.
        View average = ((GridView) activity.findViewById(R.id.gViewSavingsReport)).getChildAt(1);
        assertEquals("Monthly average\n" + cur + "60.00", text(average, R.id.tViewSavingsReportTitle));
        assertEquals("60%", text(average, R.id.tViewSavingsReportPercentage));
        assertEquals(0.6f, entry(average.findViewById(R.id.pChartSavingsReport), 0).getY(), 0.001f);

        navigate(activity, R.id.nav_wealth_balance);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Chart Log", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        assertEquals(cur + "60.00\nWealth balance", text(activity.findViewById(android.R.id.content), R.id.tViewWealthBalance));
        LineChart line = activity.findViewById(R.id.lChartWealthBalance);
        // There is a single point so far, and its y is 60 / 1200 = 5% of the goal, the same +5.00%
        // that its marker shows.
        assertEquals(1, line.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(5f, entry(line, 0).getY(), 0.001f);
        tap(line, 0.75f / 12.25f);
        assertEquals(month + "\nBalance " + cur + "60.00 (+5.00%)", markerText(line));

        navigate(activity, R.id.nav_goal_progress);
        GridView figures = activity.findViewById(R.id.gViewGoalProgress);
        // Cell 0 of the figures grid holds the remaining amount, 1200 − 60 = 1140, and cell 3
        // holds the time left.
        assertEquals(cur + "1,140.00\nRemaining", text(figures.getChildAt(0), R.id.tViewGoalProgressTitle));
        assertEquals("1y\nTime left", text(figures.getChildAt(3), R.id.tViewGoalProgressTitle));
        CustomPieChart ring = activity.findViewById(R.id.pChartGoalProgress);
        // The ring's first entry is the saved fraction 60 / 1200 = 0.05, which the centre text
        // shows as 5% over the formatted goal.
        assertEquals(0.05f, entry(ring, 0).getY(), 0.0001f);
        assertEquals("5%\nof " + cur + "1,200.00", ring.getCenterText().toString());
        // one month of twelve gone but 5% saved: the elapsed-time marker is red
        assertEquals(1, ring.progress);
        assertEquals(12, ring.maxValue);
        assertEquals(ContextCompat.getColor(context, R.color.colorRed), ring.progressPaint.getColor());
    }

    @Test
    public void monthlyAverageCountsThisMonthWhenTheGoalStartedOnALaterDay() throws Exception {
        launch();
        // started on the last day of the month two months ago, a later day than today's
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -2);
        // getActualMaximum gives that month's own last day, anywhere from 28 to 31.
        start.set(Calendar.DAY_OF_MONTH, start.getActualMaximum(Calendar.DAY_OF_MONTH));
        GoalDatabaseHelper db = GoalDatabaseHelper.getInstance(context);
        // The start date is normalised and then stored in seconds since the epoch, as the division
        // by 1000 gives. The UPDATE has no WHERE, so it sets every goals row.
        db.database.execSQL("UPDATE goals SET startDate = ?", new Object[]{DateUtils.normalizeDate(start.getTime()).getTime() / 1000});
        launch();
        // 100 a month; 75, 45 and 90 saved: 70% on average
        db.database.execSQL("UPDATE goals SET target = 1200, periods = 12, annualRate = 0, wealthBalance = 0, initialWealthBalance = 0");
        // Target 1200 over 12 periods at rate 0 asks 100 a month, and the zeroed balances leave
        // the inserted saves as the only money. The loop walks back from today: 90 this month, 45
        // last month and 75 two months ago. Over all three months the 210 averages 70; leaving out
        // the current month would give (45 + 75) / 2 = 60, so 70 shows that this month counts.
        Calendar month = Calendar.getInstance();
        for (double saved : new double[]{90, 45, 75}) {
            db.insertRecord(new Transaction(Transaction.Type.Save, saved, month.getTime()), db.database);
            month.add(Calendar.MONTH, -1);
        }

        MainActivity activity = this.<MainActivity>launch().get();
        navigate(activity, R.id.nav_savings_report);
        BarChart bars = activity.findViewById(R.id.bChartSavingsReport);
        assertEquals(70, bars.getAxisLeft().getLimitLines().get(0).getLimit(), 0.01f);
        View average = ((GridView) activity.findViewById(R.id.gViewSavingsReport)).getChildAt(1);
        assertEquals("70%", text(average, R.id.tViewSavingsReportPercentage));
    }

    @Test
    public void savingsReportOpensWhereTheDeviceWritesOtherDigits() throws Exception {
        Locale locale = Locale.getDefault();
        // fa is Persian, whose number formats can write Persian digits. The default locale is
        // JVM-wide, so the finally block restores it for the tests that follow.
        Locale.setDefault(Locale.forLanguageTag("fa"));
        try {
            MainActivity activity = this.<MainActivity>launch().get();
            navigate(activity, R.id.nav_savings_report);
            BarChart bars = activity.findViewById(R.id.bChartSavingsReport);
            // No saving was made, so the average line sits at 0; getting this far shows the report
            // was built under those digits.
            assertEquals(0, bars.getAxisLeft().getLimitLines().get(0).getLimit(), 0.01f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void openingWealthBalanceAgainAddsNoGoalRow() throws Exception {
        MainActivity activity = this.<MainActivity>launch().get();
        navigate(activity, R.id.nav_wealth_balance);
        GoalDatabaseHelper db = GoalDatabaseHelper.getInstance(context);
        // Counts the goals rows after the first visit, and the second visit, made by way of Save
        // money, must leave that count unchanged.
        long goals = DatabaseUtils.queryNumEntries(db.database, "goals");
        navigate(activity, R.id.nav_save_money);
        navigate(activity, R.id.nav_wealth_balance);
        assertEquals(goals, DatabaseUtils.queryNumEntries(db.database, "goals"));
    }

    /**
     * Sends one ACTION_UP with down time and event time both now, placed at the given fraction of
     * the chart's width and at half its height. The marker asserts rely on the chart turning this
     * touch into a highlight at that x.
     */
    private static void tap(Chart chart, float xFraction) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() * xFraction, chart.getHeight() / 2f, 0));
    }

    /**
     * Always reads data set 0, and index is the entry's position within that set, not its x value.
     */
    private static Entry entry(Chart chart, int index) {
        return chart.getData().getDataSetByIndex(0).getEntryForIndex(index);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The marker is passed on as a View, so its text is read from the tViewMarker child that the
     * highlight filled.
     */
    private static String markerText(Chart chart) {
        return text(chart.getMarker(), R.id.tViewMarker);
    }
}
