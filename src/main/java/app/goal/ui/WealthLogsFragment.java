/*
 * Shows a ledger of records one month at a time, each row carrying a running balance.
 * onViewCreated builds the header with the period label and arrows, attaches a
 * WealthBalanceAdapter and opens the starting month through showMonth. showMonth is the single
 * refresh point: it works out the balance carried over from all earlier records, accumulates the
 * month's records on top, refills the adapter, stores selectedDate and sets both arrow states. The
 * arrow handlers only compute the 1st of a neighbouring month from selectedDate and call
 * showMonth.
 */
package app.goal.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.database.GoalDatabaseHelper;
import app.model.Goal;
import app.model.Transaction;
import app.ui.list.WealthBalanceAdapter;
import app.util.DateUtils;

import com.alvania.goalsavings.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Lists one month of records with a running balance, under a header that shows the period title
 * and next/previous buttons.
 */
public class WealthLogsFragment extends BaseFragment {
    
    /**
     * Header label into which showMonth writes the short month name and the getPeriodsSince count.
     */
    public TextView periodText;
    /**
     * The month on screen, stored by showMonth. It is null until the first showMonth call, and
     * both arrow handlers read it, so neither may run before onViewCreated.
     */
    public Date selectedDate;
    
    /**
     * One adapter for the fragment's whole life; showMonth clears and refills it on every move.
     */
    public WealthBalanceAdapter balanceAdapter;
    
    /**
     * Both arrows are enabled or disabled by showMonth after every move.
     */
    public ImageButton nextButton;
    public ImageButton previousButton;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wealth_logs_balance, container, false);
    }
    
    @Override
    public void onViewCreated(View view) {
        
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the +1 gives 1 to 12; for example, March gives 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        // The goal for today's month; only its targetDate is used here, to choose the opening
        // month.
        Goal goal = GoalDatabaseHelper.getInstance(context).getGoal(month, year);
        ListView wealthBalanceListView = view.findViewById(R.id.lViewWealthBalance);
        
        // inflate header
        LinearLayout header = (LinearLayout) LinearLayout.inflate(context, R.layout.header_wealth_balance, null);
        periodText = header.findViewById(R.id.tViewWealthBalancePeriod);
        nextButton = header.findViewById(R.id.btnNextWealthBalancePeriod);
        previousButton = header.findViewById(R.id.btnPreviousWealthBalancePeriod);
        // The header is added before setAdapter, an order that ListView required on older platform
        // versions.
        wealthBalanceListView.addHeaderView(header);
        
        balanceAdapter = new WealthBalanceAdapter(context);
        wealthBalanceListView.setAdapter(balanceAdapter);
        
        Date today = new Date();
        // goal and its targetDate must not be null, because the comparison below reads both.
        Date targetDate = goal.targetDate;
        
        // Opens on the current month, or on the goal's target month once the target date has
        // passed.
        showMonth(today.before(targetDate) ? today : targetDate);
        
        // setup period next button
        nextButton.setOnClickListener(new LogNextMonthClickListener(this));
        
        // setup period previous button
        previousButton.setOnClickListener(new LogPreviousMonthClickListener(this));
        
    }
    
    /**
     * Running balance in list order: an Update record resets the balance to its amount, any other
     * record adds its amount. Example: start 100, then +50, Update 300, -20 gives 150, 300, 280.
     * The entries are changed in place and the returned list holds the same objects; empty input
     * gives an empty list.
     */
    public final ArrayList<Transaction> accumulateBalances(ArrayList<Transaction> records, double initialBalance) {
        // showMonth calls this twice: with 0 for all earlier history, then with that history's
        // last balance for the shown month.
        double balanceSoFar = initialBalance;
        ArrayList<Transaction> data = new ArrayList<>();
        // Balances follow list order, so they run in date order only if the records arrive in date
        // order.
        for (int i = 0; i < records.size(); i++){
            Transaction entry = records.get(i);
            // An Update is an absolute balance, so it replaces the total instead of adding to it.
            if (entry.type != Transaction.Type.Update){
                balanceSoFar += entry.amount;
            } else {
                balanceSoFar = entry.amount;
            }
            // The running balance after this entry.
            entry.balance = balanceSoFar;
            data.add(entry);
        }
        return data;
    }
    
    /**
     * The month's opening balance is the running total of every record up to the end of the
     * previous month. The month's records then continue from that value, and the header and button
     * states are refreshed.
     */
    public final void showMonth(Date date){
        Calendar previousCal = Calendar.getInstance();
        previousCal.setTime(date);
        // Step back one month so endOfMonth is the end of the month before the shown one.
        previousCal.add(Calendar.MONTH, -1);
        
        // Millisecond timestamps are divided by 1000 because the query binds the date bound in
        // seconds.
        long endOfMonth = GoalDatabaseHelper.getMonthEnd(previousCal.getTime()).getTime()/1000;
        
        ArrayList<Transaction> prevRecords = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.database;
        
        // The date column holds seconds, as WealthSaveClickListener writes it. The query has no
        // ORDER BY, so rows come in the order SQLite returns them, and accumulateBalances applies
        // them in that order.
        Cursor cursor = db.rawQuery("SELECT * FROM records WHERE date <= ? ", new String[]{String.valueOf(endOfMonth)}, null);
        // moveToFirst is false for an empty result, so prevRecords stays empty and the carry-over
        // stays 0.
        if (cursor != null && cursor.moveToFirst()){
            do {
                prevRecords.add(Transaction.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        
        
        // Starting from 0 makes the carry-over the total of every earlier record, reset by any
        // Update among them. Example: +100, Update 500, -50 give 450.
        ArrayList<Transaction> prevBalances = accumulateBalances(prevRecords, 0);
        
        // Stays 0 when nothing precedes the shown month.
        Double previousBalance = 0.00d;
        if (prevBalances.size() > 0){
            // The last running balance is the carried-over balance.
            previousBalance = prevBalances.get(prevBalances.size() - 1).balance;
        }
        
        // get all records between date
        ArrayList<Transaction> records = databaseHelper.getRecordsForMonth(date, Transaction.Type.All);
        // Example: a carry-over of 450 followed by +30 and -10 in this month lists balances 480
        // and 470.
        ArrayList<Transaction> balances = accumulateBalances(records, previousBalance);
        
        // Clear first so only the chosen month's rows remain.
        balanceAdapter.clear();
        balanceAdapter.addAll(balances);
        balanceAdapter.notifyDataSetChanged();
        
        // Must be set before the button checks below, which read selectedDate.
        selectedDate = date;
        
        int months = databaseHelper.getPeriodsSince(date);
        String period = DateUtils.formatDate(date, R.string.format_short_month, context);
        // period_title takes the short month name first and the period count second.
        periodText.setText(context.getString(R.string.period_title, period, months));
        
        // Both bounds are moved to the 1st at 00:00:00.001 so equal months compare equal. Example:
        // for a goal starting mid-month M, showing M+1 gives previousDay = 1st of M, equal to
        // firstDay, so previous is enabled. Showing M gives the 1st of M-1, so it is disabled.
        Calendar firstDay = Calendar.getInstance();
        Calendar previousDay = Calendar.getInstance();
        
        // The goal for today's month, not for the shown month, supplies both the start bound and
        // the target bound used for the arrows.
        int month2 = firstDay.get(Calendar.MONTH) + 1;
        int year2 = firstDay.get(Calendar.YEAR);
        Goal currentGoal = databaseHelper.getGoal(month2, year2);
        firstDay.setTime(currentGoal.startDate);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 1);
        
        previousDay.setTime(this.selectedDate);
        previousDay.set(Calendar.DAY_OF_MONTH, 1);
        previousDay.set(Calendar.HOUR_OF_DAY, 0);
        previousDay.set(Calendar.MINUTE, 0);
        previousDay.set(Calendar.SECOND, 0);
        previousDay.set(Calendar.MILLISECOND, 1);
        
        previousDay.add(Calendar.MONTH, -1);
        
        
        Calendar end = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        end.setTime(DateUtils.normalizeDate(new Date()));
        next.setTime(this.selectedDate);
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 1);
        
        
        
        // Next is allowed only if the 1st of the following month is neither after the start of
        // today nor after the goal's target date.
        boolean nextEnabled = next.getTimeInMillis() <= end.getTimeInMillis() && next.getTimeInMillis() <= currentGoal.targetDate.getTime();
        
        boolean previousEnabled = true;
        if (previousDay.getTimeInMillis() < firstDay.getTimeInMillis()){
            previousEnabled = false;
        }
        
        // Only the arrows are limited; showMonth itself accepts any date, so a direct call can
        // show months outside these bounds.
        previousButton.setEnabled(previousEnabled);
        nextButton.setEnabled(nextEnabled);
        
    }
    
    /**
     * Moves to the 1st of the month after selectedDate. The day is set to 1 before adding, so the
     * result never lands on a clamped month-end day.
     */
    public final void showNextMonth(){
        Calendar nextMonth = Calendar.getInstance();
        
        nextMonth.setTime(DateUtils.normalizeDate(selectedDate));
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        nextMonth.add(Calendar.MONTH, 1);
        
        // showMonth recomputes the arrows, so arriving at the last allowed month disables next.
        showMonth(nextMonth.getTime());
    }
    
    /**
     * Moves to the 1st of the month before selectedDate. Button limits are applied in showMonth,
     * not here.
     */
    public final void showPreviousMonth(){
        Calendar currentDate = Calendar.getInstance();
        Calendar previousMonth = Calendar.getInstance();
        
        previousMonth.setTime(DateUtils.normalizeDate(selectedDate));
        previousMonth.set(Calendar.DAY_OF_MONTH, 1);
        previousMonth.add(Calendar.MONTH, -1);
        
        int month2 = previousMonth.get(Calendar.MONTH) + 1;
        int year2 = previousMonth.get(Calendar.YEAR);
        Goal goal = databaseHelper.getGoal(month2, year2);
        currentDate.setTime(goal.startDate);
        currentDate.set(Calendar.DAY_OF_MONTH, 1);
        
        // Example: from any day in January the target is December 1 of the year before, since
        // Calendar.add rolls the year over.
        showMonth(previousMonth.getTime());
    }
    
}
