/*
 * Shows one month of savings records for the goal, with a header summary and a progress bar, and
 * lets the user step between months and add, edit, redate or delete records through dialogs.
 * loadPeriod is the way into a month: it fills the adapter with that month's Save records,
 * refreshes the summary, sets the button states and stores the month in currentPeriod, which the
 * record and navigation methods read afterwards. Each record change is written to the database,
 * applied to goal.wealthBalance and saved, mirrored in the adapter, and then refreshSummary
 * redraws the header and bar from the database.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.views.CustomProgressBar;

import app.base.BaseFragment;
import app.model.Goal;
import app.model.MonthGoal;
import app.model.Transaction;
import app.ui.list.RecordAdapter;
import app.util.AppSettings;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SaveMoneyFragment extends BaseFragment {
    public static final int NO_POSITION = 0;
    public CustomProgressBar goalProgressBar;
    public TextView targetText;
    public TextView savedText;
    public TextView remainText;
    public TextView periodTitle;
    public TextView progressText;
    public TextView emptyText;
    public ImageButton nextPeriodButton;
    public ImageButton previousPeriodButton;
    public ListView recordsList;

    /**
     * Goal for the present month, fetched again by onViewCreated, loadPeriod and showDatePicker;
     * addRecord, deleteRecord and updateRecord change its wealthBalance and save it.
     */
    public Goal goal;
    /**
     * Month on display, set at the end of loadPeriod; addRecord, updateRecord, deleteRecord and
     * the navigation methods read it, so loadPeriod must have run first.
     */
    public Date currentPeriod;
    /**
     * Holds only the displayed month's Save records; because the list has a header row, list
     * positions run one above adapter indexes.
     */
    public RecordAdapter adapter;

    public SaveMoneyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_save_money, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        LinearLayout headerView = (LinearLayout) LinearLayout.inflate(context, R.layout.header_goal_record, null);
        FloatingActionButton addButton = view.findViewById(R.id.btnAddGoal);
        recordsList = view.findViewById(R.id.lViewRecords);
        nextPeriodButton = view.findViewById(R.id.btnNextPeriod);
        previousPeriodButton = view.findViewById(R.id.btnPreviousPeriod);
        periodTitle = view.findViewById(R.id.tViewGoalPeriod);
        progressText = view.findViewById(R.id.tViewGoalProgress);
        emptyText = view.findViewById(R.id.tViewRecordsEmpty);
        goalProgressBar = view.findViewById(R.id.pBarGoalProgress);

        // The header takes list position 0 from here on, which is why showEditDialog subtracts one
        // from the clicked position.
        recordsList.addHeaderView(headerView);
        targetText = headerView.findViewById(R.id.tViewGoalTarget);
        savedText = headerView.findViewById(R.id.tViewGoalSaved);
        remainText = headerView.findViewById(R.id.tViewGoalRemain);

        adapter = new RecordAdapter(context);
        recordsList.setAdapter(adapter);

        Date today = DateUtils.normalizeDate(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);

        // Calendar.MONTH counts from 0, so one is added to get the 1 to 12 month passed to
        // getGoal; March gives 2 + 1 = 3.
        goal = databaseHelper.getGoal(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        Date targetDate = goal.targetDate;
        // The current month is shown while today is strictly before the target date; from the
        // target date onward the target month is shown instead.
        if (today.before(targetDate)) {
            loadPeriod(today);
        } else {
            loadPeriod(targetDate);
        }

        addButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add));
        addButton.setOnClickListener(new AddRecordClickListener(this));
        nextPeriodButton.setOnClickListener(new NextMonthClickListener(this));
        previousPeriodButton.setOnClickListener(new PreviousMonthClickListener(this));
        recordsList.setOnItemClickListener(new MonthItemClickListener(this));
    }

    /**
     * The OK listener gets the EditText to read the amount from, the text watcher gets the
     * finished dialog, and the show, cancel and dismiss listeners each get the EditText.
     */
    public final void showAddDialog() {
        View layout = View.inflate(context, R.layout.dialog_double, null);
        EditText editText = layout.findViewById(R.id.eTextDouble);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setTitle(R.string.dialog_amount)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new AddRecordConfirmListener(this, editText))
                .create();

        // Attached after create() because the watcher needs the built dialog.
        editText.addTextChangedListener(new AmountInputWatcher(this, dialog));
        dialog.setOnShowListener(new AddDialogShowListener(dialog, editText));
        dialog.setOnCancelListener(new DialogCancelListener(editText));
        dialog.setOnDismissListener(new DialogDismissListener(editText));

        dialog.show();
    }

    public final void showEditDialog(int position) {
        // Position 0 is the list header
        if (position <= 0) {
            return;
        }

        // Header offset: list position 3 maps to adapter index 2.
        final Transaction record = adapter.getItem(position - 1);
        if (record != null) {
            final AppSettings settings = AppSettings.getInstance(context);

            View layout = View.inflate(context, R.layout.dialog_double, null);
            EditText editText = layout.findViewById(R.id.eTextDouble);
            TextView tagText = layout.findViewById(R.id.tViewTag);
            ImageView btnRemove = layout.findViewById(R.id.btnRemove);
            // updateRecord reads the date from this tag, not from the record, so a date chosen in
            // the dialog reaches the database only through the tag.
            tagText.setTag(record.date);

            Drawable removeDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_delete);
            Drawable dateDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_down);

            btnRemove.setImageDrawable(removeDrawable);
            tagText.setCompoundDrawablesWithIntrinsicBounds(null, null, dateDrawable, null);

            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new EditClickListener(this, editText, tagText, record))
                    .create();

            // The shared dialog_double layout is reused; the remove button and date tag are made
            // visible here, while showAddDialog leaves them as the layout has them.
            btnRemove.setVisibility(View.VISIBLE);
            tagText.setVisibility(View.VISIBLE);

            // Shown with two decimals and a point, so 12.5 appears as 12.50 in every locale and
            // parses again.
            editText.setText(String.format(Locale.US, "%.2f", record.amount));
            // With all text selected, typing replaces the old amount at once.
            editText.selectAll();

            tagText.setText(settings.formatDate(record.date));
            tagText.setOnClickListener(new RecordDateClickListener(this, record, dialog, tagText, settings));
            btnRemove.setOnClickListener(new DeleteRecordClickListener(this, record, dialog));

            editText.addTextChangedListener(new EditAmountInputWatcher(this, dialog));
            dialog.setOnShowListener(new DialogShowListener(dialog, editText));
            dialog.setOnCancelListener(new KeyboardCancelListener(editText));
            dialog.setOnDismissListener(new KeyboardDismissListener(editText));
            dialog.show();
        }
    }

    /**
     * The new record takes the displayed month and year but keeps today's day, up to that month's
     * last day, and time of day, because period starts from the current instant.
     */
    public final void addRecord(EditText editText) {
        Calendar current = Calendar.getInstance();
        // period starts as the current instant, so the new record keeps today's time of day.
        Calendar period = Calendar.getInstance();

        current.setTime(currentPeriod);
        // The day is clamped before month and year change, using the displayed month's length: on
        // the 31st with April displayed it becomes min(31, 30) = 30, so the date does not roll
        // into May.
        period.set(Calendar.DAY_OF_MONTH, Math.min(period.get(Calendar.DAY_OF_MONTH), current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        period.set(Calendar.MONTH, current.get(Calendar.MONTH));
        period.set(Calendar.YEAR, current.get(Calendar.YEAR));

        // parseDouble throws NumberFormatException on empty or non-numeric text, so the text must
        // parse before this runs.
        double amount = Double.parseDouble(editText.getText().toString());
        Transaction record = new Transaction(Transaction.Type.Save, amount, period.getTime());

        // Stored first so the summary refreshed at the end, which reads from the database,
        // includes the new record.
        databaseHelper.insertRecord(record, databaseHelper.database);
        // The running balance grows by the amount; deleteRecord takes it off again and
        // updateRecord swaps it for the new amount.
        goal.wealthBalance += amount;
        databaseHelper.updateWealthBalance(goal);

        // The record lies in the displayed month by construction, so it is appended without a
        // month check.
        adapter.add(record);
        adapter.notifyDataSetChanged();
        refreshSummary(currentPeriod);
    }

    public final void showDatePicker(final Transaction record, final AlertDialog dialog,
                                final TextView tagText, final AppSettings settings) {

        Calendar current = Calendar.getInstance();
        int month = current.get(Calendar.MONTH) + 1;
        int year = current.get(Calendar.YEAR);
        // The goal is fetched again for the present month; its startDate sets the earliest day the
        // picker allows.
        goal = databaseHelper.getGoal(month, year);

        // The picker opens at the record's current date; Calendar.MONTH is passed unchanged
        // because DatePickerDialog also counts months from 0.
        current.setTime(record.date);
        DatePickerDialog datePicker = new DatePickerDialog(context,
                new DateSetListener(current, dialog, tagText, settings),
                current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));

        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // The earliest selectable day is the first of the goal's start month and the latest is
        // now, so a record cannot be moved into the future.
        minDate.setTime(goal.startDate);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        datePicker.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePicker.show();
    }

    public final void deleteRecord(Transaction record, AlertDialog dialog) {
        // The row is removed by id and the balance is reduced by the same amount addRecord added.
        databaseHelper.database.delete("records", "id = ?", DateUtils.idArgs(record.id));
        adapter.remove(record);
        goal.wealthBalance -= record.amount;
        databaseHelper.updateWealthBalance(goal);
        adapter.notifyDataSetChanged();
        refreshSummary(currentPeriod);
        // Dismissed last, after the list and summary already show the deletion.
        dialog.dismiss();
    }

    public final void updateRecord(EditText editText, TextView tagText, Transaction record) {
        double amount = Double.parseDouble(editText.getText().toString());
        // The date comes from the tag, where showEditDialog stored the record's date.
        Date date = (Date) tagText.getTag();
        // Compared against the displayed month before record.date changes; this decides whether
        // the record stays in the list.
        boolean isCurrentMonth = DateUtils.isSameMonth(date, currentPeriod);
        // Index taken before removal so an edited record that stays in the month keeps its place.
        int index = adapter.getPosition(record);

        // The old amount is swapped for the new one: a balance of 500 with a 100 record edited to
        // 150 gives 150 + (500 - 100) = 550.
        goal.wealthBalance = amount + (goal.wealthBalance - record.amount);
        databaseHelper.updateWealthBalance(goal);
        record.date = date;
        record.amount = amount;

        ContentValues recordValues = new ContentValues();
        recordValues.put("type", record.type.code);
        recordValues.put("amount", record.amount);
        DateUtils.putTime(record.date, 1000L, recordValues, "date");
        databaseHelper.database.update("records", recordValues, "id = ?", DateUtils.idArgs(record.id));

        // Runs when the new date falls outside the displayed month. The Opening records in the
        // month after the record's month get that month's contributions as their amount: a record
        // moved to 15 March gives a range of 1 to 30 April, and the Opening records there receive
        // getMonthlyContributions for March.
        if (!isCurrentMonth) {
            Date transactionDate = record.date;
            Calendar monthStart = Calendar.getInstance();
            monthStart.setTime(transactionDate);
            monthStart.set(Calendar.DAY_OF_MONTH, 1);
            monthStart.add(Calendar.MONTH, 1);
            Date prorationDate = monthStart.getTime();

            ContentValues values = new ContentValues();
            // Seconds since the epoch, the unit the query's 'unixepoch' modifier expects.
            long time = prorationDate.getTime() / 1000L;
            values.put("amount", databaseHelper.getMonthlyContributions(transactionDate));
            databaseHelper.database.update("records", values,
                    String.format(Locale.US,
                            "type = %d AND date(date,'unixepoch') BETWEEN date(%d,'unixepoch','start of month') AND date(%d,'unixepoch','start of month','+1 month','-1 day')",
                            Transaction.Type.Opening.code, time, time), null);
        }

        // Removed, then put back at its old index only if it is still in the displayed month; a
        // record moved to another month drops out of the list.
        adapter.remove(record);
        if (isCurrentMonth) {
            adapter.insert(record, index);
        }
        adapter.notifyDataSetChanged();
        refreshSummary(currentPeriod);
    }

    public final void loadPeriod(Date date) {
        // Only Save records of the month are listed.
        ArrayList<Transaction> records = databaseHelper.getRecordsForMonth(date, Transaction.Type.Save);

        adapter.clear();
        adapter.addAll(records);
        adapter.notifyDataSetChanged();
        refreshSummary(date);

        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        Calendar period = Calendar.getInstance();
        Calendar start = Calendar.getInstance();

        // target becomes the first of the month before the displayed one. target, start and period
        // all get millisecond 1, so comparing them depends on their dates alone.
        target.setTime(DateUtils.normalizeDate(date));
        current.setTime(DateUtils.normalizeDate(new Date()));
        // The goal is looked up for the present month, not the displayed one
        int month = start.get(Calendar.MONTH) + 1;
        int year = start.get(Calendar.YEAR);

        target.set(Calendar.DAY_OF_MONTH, 1);
        target.add(Calendar.MONTH, -1);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 1);

        // start still holds the current instant when month and year are read from it, and is
        // overwritten only here; in the other order the goal would be looked up by its own start
        // month.
        goal = databaseHelper.getGoal(month, year);
        start.setTime(goal.startDate);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 1);

        period.setTime(DateUtils.normalizeDate(date));
        period.set(Calendar.DAY_OF_MONTH, 1);
        period.add(Calendar.MONTH, 1);
        period.set(Calendar.HOUR_OF_DAY, 0);
        period.set(Calendar.MINUTE, 0);
        period.set(Calendar.SECOND, 0);
        period.set(Calendar.MILLISECOND, 1);

        // Next is enabled while the first of the following month is not after today and not after
        // the target date; when May is shown and today is in May, 1 June is after today, so Next
        // is disabled.
        boolean nextEnabled = (period.getTimeInMillis() <= current.getTimeInMillis() &&
                period.getTimeInMillis() <= goal.targetDate.getTime());
        // Previous is enabled while the first of the previous month is on or after the first of
        // the goal's start month; when the start month itself is shown, Previous is disabled.
        boolean previousEnabled = target.getTimeInMillis() >= start.getTimeInMillis();
        previousPeriodButton.setEnabled(previousEnabled);
        nextPeriodButton.setEnabled(nextEnabled);
        // Stored last; refreshSummary above works from its date parameter, not from this field.
        currentPeriod = date;
    }

    public final void refreshSummary(Date date) {
        int n = databaseHelper.getPeriodsSince(date);
        String month = DateUtils.formatDate(date, R.string.format_short_month, context);

        periodTitle.setText(context.getString(R.string.period_title, month, n));

        MonthGoal monthGoal = databaseHelper.getMonthlySummary(date);
        String currency = appSettings.getCurrency();
        String targetAmount = DateUtils.formatAmount(monthGoal.target, currency, context);
        String savedAmount = DateUtils.formatAmount(monthGoal.saved, currency, context);
        // The remainder is negative when saved exceeds target, and buildSummaryText then colors
        // that line with the accent color.
        String remainAmount = DateUtils.formatAmount(monthGoal.target - monthGoal.saved, currency, context);
        String targetFormat = context.getString(R.string.header_target, targetAmount);
        String savedFormat = context.getString(R.string.header_saved, savedAmount);
        String remainFormat = context.getString(R.string.header_remain, remainAmount);
        SpannableString targetString = buildSummaryText(targetFormat, monthGoal.target);
        SpannableString savedString = buildSummaryText(savedFormat, monthGoal.saved);
        SpannableString remainString = buildSummaryText(remainFormat, monthGoal.target - monthGoal.saved);

        targetText.setText(targetString);
        savedText.setText(savedString);
        remainText.setText(remainString);

        float progressAmount = monthGoal.getProgress();
        String progressString = context.getString(R.string.goal_progress, monthGoal.getProgress() * 100);
        // Whole percent, rounded down: a progress of 0.456 gives 45.
        int forwardProgress = (int) Math.floor(progressAmount * 100);
        // These stay at -1 and 0 unless the shown date is in the present month, so other months
        // get no prorated marker.
        int position = -1, colorRes = 0;
        if (DateUtils.isSameMonth(date, new Date())) {
            MonthGoal currentMonth = databaseHelper.getMonthlySummary(new Date());
            double prorated = databaseHelper.getProratedAmount(currentMonth);
            float proratedProgress = (float) (prorated / currentMonth.target);
            position = (int) Math.floor(proratedProgress * 100);
            // Accent when actual progress meets or passes the prorated share, red when behind;
            // 0.40 against 0.50 gives red.
            colorRes = progressAmount >= proratedProgress ? R.color.colorAccent : R.color.colorRed;
        }
        // The maximum of 100 matches the whole-percent scale of forwardProgress and the marker
        // position.
        goalProgressBar.setMax(100);
        // A negative position hides the prorated marker
        goalProgressBar.markerPosition = position;
        if (position >= 0) {
            int markerColor = ContextCompat.getColor(goalProgressBar.getContext(), colorRes);
            // A new Paint is built on each refresh that shows a marker, with its color taken from
            // the chosen resource.
            goalProgressBar.markerPaint = new Paint();
            goalProgressBar.markerPaint.setColor(markerColor);
            goalProgressBar.markerPaint.setAntiAlias(true);
            goalProgressBar.markerPaint.setStyle(Paint.Style.FILL);
        }
        goalProgressBar.invalidate();
        goalProgressBar.setProgress(forwardProgress);
        progressText.setText(progressString);
        // INVISIBLE hides the empty text but keeps its space in the layout.
        emptyText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    public final SpannableString buildSummaryText(String label, double amount) {
        // The label must contain a newline: without one indexOf returns -1 and setSpan rejects the
        // range. Text before the first newline gets medium size and a color based on the sign of
        // amount; from the newline to the end, the text is small, gray, medium-weight sans-serif.
        SpannableString result = new SpannableString(label);
        int darkForeground = ContextCompat.getColor(context, R.color.colorForegroundDark);
        int gray = ContextCompat.getColor(context, R.color.colorGrayDark);
        int accent = ContextCompat.getColor(context, R.color.colorAccent);

        result.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_AppCompat_Medium), 0,
                label.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_AppCompat_Small), label.indexOf('\n'),
                label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new TypefaceSpan("sans-serif-medium"), label.indexOf('\n'), label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Negative amounts, such as a remainder when saved exceeds target, turn the first part
        // accent-colored.
        result.setSpan(new ForegroundColorSpan(amount >= 0 ? darkForeground : accent), 0, label.indexOf('\n'),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(gray), label.indexOf('\n'), label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    public final void goToPreviousPeriod() {
        Calendar current = Calendar.getInstance();
        current.setTime(currentPeriod);
        // Stepping back from the first of the month always lands on the first of the previous
        // month: 31 March becomes 1 February.
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.add(Calendar.MONTH, -1);

        loadPeriod(current.getTime());
    }

    public final void goToNextPeriod() {
        Calendar current = Calendar.getInstance();
        Calendar period = Calendar.getInstance();

        current.setTime(DateUtils.normalizeDate(new Date()));
        period.setTime(currentPeriod);
        period.set(Calendar.DAY_OF_MONTH, 1);
        // Moving from the first of the month gives the first of the following month, which
        // loadPeriod then loads.
        period.add(Calendar.MONTH, 1);

        loadPeriod(period.getTime());
    }
}
