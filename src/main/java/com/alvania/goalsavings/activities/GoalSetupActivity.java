/*
 * Edits the savings goal for the current month. setUpView loads that goal and the month's summary
 * from GoalDatabaseHelper, formats them into the rows and header, and attaches a click listener to
 * each row. The show...Dialog methods build one AlertDialog per setting and hand the shared goal
 * field to their confirm listeners. The save methods write a changed goal with updateGoal and then
 * rerun setUpView, so the screen, the goal field and the banner are rebuilt from the database
 * after every change. resetGoals empties the tables and reinserts defaults. Back fills in missing
 * months before returning RESULT_OK.
 */
package com.alvania.goalsavings.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.util.DateUtils;
import app.database.GoalDatabaseHelper;
import app.listeners.AmountTextWatcher;
import app.listeners.DialogKeyboardCancelListener;
import app.listeners.RateDialogCancelListener;
import app.listeners.DialogKeyboardDismissListener;
import app.listeners.RateDialogDismissListener;
import app.listeners.DialogKeyboardShowListener;
import app.listeners.RateDialogShowListener;
import app.listeners.DisableButtonOnShowListener;
import app.listeners.AgeDialogShowListener;
import app.listeners.WealthDialogCancelListener;
import app.listeners.WealthDialogDismissListener;
import app.listeners.WealthDialogShowListener;
import app.listeners.WealthSaveClickListener;
import app.listeners.GoalRowClickListener;
import app.listeners.ResetConfirmListener;
import app.listeners.GoalSetupConfirmListener;
import app.listeners.RateConfirmListener;
import app.listeners.BirthdayRowClickListener;
import app.listeners.WealthRowClickListener;
import app.listeners.GoalSetupRunnable;
import app.listeners.AgeRowClickListener;
import app.listeners.RateRowClickListener;
import app.listeners.PeriodPickerConfirmListener;
import app.listeners.PeriodValueChangeListener;
import app.listeners.PickerChangeListener;
import app.listeners.PickerConfirmListener;
import app.listeners.RateTextWatcher;
import app.model.Goal;
import app.model.MonthGoal;
import app.util.AdVisibilityController;
import app.util.AppSettings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvania.goalsavings.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoalSetupActivity extends AppCompatActivity {
    //region Fields
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;
    //endregion

    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup);
        // Setup lives in setUpView so the save methods and resetGoals can rerun it to refresh the
        // screen.
        setUpView();
    }

    /**
     * Runs on create and again after every save or reset: each call rereads the goal and summary,
     * resets every text, drawable and row listener, and replaces the banner with a new AdView.
     */
    public void setUpView() {

        // use vector drawables on older devices
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to false,
        // so the action bar treats the device as having no hardware menu key and shows its
        // overflow menu; any exception, such as a missing field, is only printed.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // get components
        database = GoalDatabaseHelper.getInstance(getApplicationContext());
        preferences = AppSettings.getInstance(getApplicationContext());

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to look the goal up by months 1 to 12:
        // March gives 2 + 1 = 3.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);

        // Stored in the field, so the dialogs and save methods work on this same object until the
        // next setUpView replaces it.
        goal = database.getGoal(currentMonth, currentYear);
        Log.i("GoalSetupActivity", "setUpView: "+goal.toString());
        // The summary for today supplies the recommended monthly target shown in the header.
        MonthGoal summary = database.getMonthlySummary(new Date());
        Log.i("GoalSetupActivity", "setUpView: "+summary.toString());
        String currency = preferences.getCurrency();

        TextView lblRecommendedAmount = findViewById(R.id.tViewRecommended);
        TextView txtGoal = findViewById(R.id.tViewMyGoal);
        TextView txtBirthday = findViewById(R.id.tViewMyBirthday);
        TextView txtAge = findViewById(R.id.tViewReach);
        TextView txtRate = findViewById(R.id.tViewRate);
        TextView txtWealth = findViewById(R.id.tViewMyWealth);
        TextView lblGoal = findViewById(R.id.tViewMyGoalLabel);
        TextView lblBirthday = findViewById(R.id.tViewMyBirthdayLabel);
        TextView lblAge = findViewById(R.id.tViewReachLabel);
        TextView lblRate = findViewById(R.id.tViewRateLabel);
        TextView lblWealth = findViewById(R.id.tViewMyWealthLabel);
        TableRow rowGoal = findViewById(R.id.tRowMyGoal);
        TableRow rowBirthday = findViewById(R.id.tRowMyBirthday);
        TableRow rowAge = findViewById(R.id.tRowReach);
        TableRow rowRate = findViewById(R.id.tRowRate);
        TableRow rowWealth = findViewById(R.id.tRowMyWealth);
        // remove the action bar shadow
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0);

        // set the recommended monthly amount
        String recommendedMonthlyAmount = getString(R.string.entry_recommended,
                DateUtils.formatAmount(summary.target, currency, this));

        // The formatted entry_recommended text must contain a newline. indexOf('\n') marks where
        // the large, bold, white first line ends and the small white remainder begins. With no
        // newline the index is -1 and setSpan throws an IndexOutOfBoundsException.
        SpannableString spannableAmount = new SpannableString(recommendedMonthlyAmount);
        int textColorWhite = ContextCompat.getColor(this, android.R.color.white);
        spannableAmount.setSpan(new TextAppearanceSpan(
                        this, R.style.TextAppearance_AppCompat_Large), 0,
                recommendedMonthlyAmount.indexOf('\n'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only right-to-left text gets the extra ALIGN_OPPOSITE span on its first line.
        if (DateUtils.isRtlText(recommendedMonthlyAmount)) {
            spannableAmount.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    0,
                    recommendedMonthlyAmount.indexOf('\n'),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The small span starts at the newline itself, so the line break belongs to the second
        // part.
        spannableAmount.setSpan(new TextAppearanceSpan(this,
                        R.style.TextAppearance_AppCompat_Small),
                recommendedMonthlyAmount.indexOf('\n'),
                recommendedMonthlyAmount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableAmount.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                recommendedMonthlyAmount.indexOf('\n'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableAmount.setSpan(new ForegroundColorSpan(textColorWhite),
                0,
                recommendedMonthlyAmount.indexOf('\n'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableAmount.setSpan(new ForegroundColorSpan(textColorWhite),
                recommendedMonthlyAmount.indexOf('\n'),
                recommendedMonthlyAmount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblRecommendedAmount.setText(spannableAmount);

        String myGoal = DateUtils.formatAmount(goal.target, currency, this);
        // Left-to-right amounts are pushed to the END side, while right-to-left ones keep
        // NO_GRAVITY.
        txtGoal.setGravity(DateUtils.isRtlText(myGoal) ? Gravity.NO_GRAVITY : Gravity.END);
        txtGoal.setText(myGoal);

        String myWealth = DateUtils.formatAmount(goal.wealthBalance, currency, this);
        txtWealth.setGravity(DateUtils.isRtlText(myWealth) ? Gravity.NO_GRAVITY : Gravity.END);
        txtWealth.setText(myWealth);

        txtBirthday.setText(DateUtils.formatDate(
                goal.birthday, R.string.format_month_year, this));

        // Both use the default locale, so the rate shows the local decimal separator: 5.5 becomes
        // "5.50%" in English and "5,50%" in German, with %% printing the literal percent sign.
        txtAge.setText(String.format(Locale.getDefault(), "%d", goal.ageToTarget));
        txtRate.setText(String.format(Locale.getDefault(), "%.2f%%", goal.annualRate));

        // add drawable start
        Drawable piggy = AppCompatResources.getDrawable(this, R.drawable.ic_save_money_white);
        Drawable flag = AppCompatResources.getDrawable(this, R.drawable.ic_flag);
        Drawable birthday = AppCompatResources.getDrawable(this, R.drawable.ic_birthday);
        Drawable reach = AppCompatResources.getDrawable(this, R.drawable.ic_age);
        Drawable rate = AppCompatResources.getDrawable(this, R.drawable.ic_rate);
        Drawable wealth = AppCompatResources.getDrawable(this, R.drawable.ic_wealth);
        // Each icon goes in the start slot, the first argument, at its intrinsic size.
        lblRecommendedAmount.setCompoundDrawablesWithIntrinsicBounds(piggy, null, null, null);
        lblGoal.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
        lblBirthday.setCompoundDrawablesWithIntrinsicBounds(birthday, null, null, null);
        lblAge.setCompoundDrawablesWithIntrinsicBounds(reach, null, null, null);
        lblRate.setCompoundDrawablesWithIntrinsicBounds(rate, null, null, null);
        lblWealth.setCompoundDrawablesWithIntrinsicBounds(wealth, null, null, null);

        // set edit click listeners
        rowGoal.setOnClickListener(new GoalRowClickListener(this));
        rowBirthday.setOnClickListener(new BirthdayRowClickListener(this));
        rowAge.setOnClickListener(new AgeRowClickListener(this));
        rowRate.setOnClickListener(new RateRowClickListener(this));
        rowWealth.setOnClickListener(new WealthRowClickListener(this));
        // The layout's AdView serves only as a holder for the banner created next.
        adContainer = findViewById(R.id.adViewGoalSetup);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_mod_id));
        // Clearing matters because setUpView reruns after every save; without it each run would
        // stack another banner in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // The width is 0 before layout, and also on the first run from onCreate, so the screen
        // width is used then.
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is converted to dp for the adaptive size: 1440 px at density 3.5 gives
        // 411.4, truncated to 411.
        int adWidth = (int)(adWidthPixels/density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // This local variable hides the AppSettings field of the same name inside this method
        // only; it reads the "HIDE" file that holds the purchase flag.
        SharedPreferences preferences = getSharedPreferences("HIDE", MODE_PRIVATE);
        adView.setAdListener(new AdVisibilityController(preferences, adView));
        boolean isPurchase = preferences.getBoolean("ISPURCHASE", false);
        DateUtils.setAdVisibility(adContainer,isPurchase,this);
    }
    //endregion

    //region Toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_goal_setup, menu);
        // Returning true shows the inflated guide and reset items in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // An information dialog; OK has a null listener, so it only closes the dialog.
            case R.id.action_guide_goal:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.alert_guide_title)
                        .setMessage(R.string.alert_guide_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return true;
            // Reset goes through a confirmation dialog; only the delete button has a listener, and
            // cancel just closes it.
            case R.id.action_reset_goal:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.alert_reset_title)
                        .setMessage(R.string.alert_reset_message)
                        .setPositiveButton(R.string.delete, new ResetConfirmListener(this))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Before returning, missing months are inserted from the current monthly summaries, and
        // then RESULT_OK goes back with the starting intent.
        GoalDatabaseHelper.getInstance(this).insertMissingMonths(GoalDatabaseHelper.getInstance(this).getMonthlySummaries());
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onStart() {
        // Runs on every start, so an ISPURCHASE change made elsewhere is applied when this screen
        // returns.
        SharedPreferences preferences = getSharedPreferences("HIDE", MODE_PRIVATE);
        boolean isPurchase = preferences.getBoolean("ISPURCHASE", false);
        DateUtils.setAdVisibility(adContainer,isPurchase,this);
        super.onStart();
    }
    //endregion

    //region Goal Settings
    public final void showGoalDialog() {
        // prepare views
        View content = View.inflate(this, R.layout.dialog_double, null);
        // dialog_double also backs the rate and wealth dialogs, and all three read the same
        // eTextDouble field.
        final EditText eTextGoal = content.findViewById(R.id.eTextDouble);

        // create dialog
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(content)
                .setTitle(R.string.alert_my_goal_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new GoalSetupConfirmListener(this, eTextGoal, goal))
                .create();

        // prepare goal text, with the decimal point that Double.parseDouble reads in any locale
        eTextGoal.setText(String.format(Locale.US,
                "%.2f", goal.target));
        // With all text selected, the first keystroke replaces the prefilled value.
        eTextGoal.selectAll();

        // add text changed listener
        eTextGoal.addTextChangedListener(new AmountTextWatcher(this, dialog));

        // add focus listeners to show or hide the keyboard
        dialog.setOnShowListener(new DialogKeyboardShowListener(dialog, eTextGoal));
        dialog.setOnCancelListener(new DialogKeyboardCancelListener(eTextGoal));
        dialog.setOnDismissListener(new DialogKeyboardDismissListener(eTextGoal));

        // show dialog
        dialog.show();
    }

    public final void showBirthdayDialog() {
        // initialize date
        Calendar now = Calendar.getInstance();
        // date starts at the stored birthday, and its day and time carry into the saved value; now
        // only bounds the year picker.
        Calendar date = Calendar.getInstance();
        date.setTime(goal.birthday);
        int currentMonth = date.get(Calendar.MONTH);
        int currentYear = date.get(Calendar.YEAR);

        // prepare views
        View content = View.inflate(this, R.layout.dialog_birthday, null);
        NumberPicker nPickerMonth = content.findViewById(R.id.nPickerMonth);
        NumberPicker nPickerYear = content.findViewById(R.id.nPickerYear);

        // set month/year range
        nPickerYear.setMinValue(now.get(Calendar.YEAR) - 100);
        // Years run from one hundred years back up to the current year: if the current year is Y,
        // the range is Y-100 to Y.
        nPickerYear.setMaxValue(now.get(Calendar.YEAR));
        nPickerYear.setValue(currentYear);

        // prepare month text
        date.set(Calendar.MONTH, Calendar.JANUARY);
        // The month labels come from a date set to January and moved forward one month per label,
        // each formatted as a short month name.
        String[] months = new String[12];
        for (int i = 0; i < months.length; ++i) {
            months[i] = DateUtils.formatDate(date.getTime(), R.string.format_short_month, this);
            date.add(Calendar.MONTH, 1);
        }
        // The picker uses Calendar's own 0-based months, JANUARY 0 to DECEMBER 11, so currentMonth
        // and saveBirthday need no +1.
        nPickerMonth.setMinValue(Calendar.JANUARY);
        nPickerMonth.setMaxValue(Calendar.DECEMBER);
        nPickerMonth.setDisplayedValues(months);
        nPickerMonth.setValue(currentMonth);

        // resolve color conflict
        DateUtils.applyPickerColor(nPickerMonth, R.color.colorAccent);
        DateUtils.applyPickerColor(nPickerYear, R.color.colorAccent);

        // create dialog
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(content)
                .setTitle(R.string.alert_my_birthday_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new PeriodPickerConfirmListener(this, date, nPickerMonth, nPickerYear, goal))
                .create();

        // add value change listener
        PeriodValueChangeListener valueListener = new PeriodValueChangeListener(
                dialog, currentMonth, nPickerMonth, currentYear, nPickerYear);
        // A single listener serves both pickers; it is built with the dialog and with the month
        // and year shown when the dialog opened.
        nPickerMonth.setOnValueChangedListener(valueListener);
        nPickerYear.setOnValueChangedListener(valueListener);

        // set listener to the positive button
        dialog.setOnShowListener(new DisableButtonOnShowListener(dialog));

        // show dialog
        dialog.show();
    }

    public final void showAgeDialog() {
        // initialize date
        Calendar now = Calendar.getInstance();
        // Only the birth year is read, to set the lowest age the picker offers.
        Calendar date = Calendar.getInstance();
        date.setTime(goal.birthday);

        // prepare view
        View content = View.inflate(this, R.layout.dialog_age, null);
        NumberPicker nPickerAge = content.findViewById(R.id.nPickerAge);

        // set age range
        nPickerAge.setMinValue(now.get(Calendar.YEAR) - date.get(Calendar.YEAR) + 1);
        // The minimum age is one more than the gap between the current and birth years, so a birth
        // year 30 years back gives 31; the maximum is fixed at 100.
        nPickerAge.setMaxValue(100);
        nPickerAge.setValue(goal.ageToTarget);

        // resolve color conflict
        DateUtils.applyPickerColor(nPickerAge, R.color.colorAccent);

        // create dialog
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(content)
                .setTitle(R.string.alert_reach_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new PickerConfirmListener(this, nPickerAge, goal))
                .create();

        // add value change listener
        nPickerAge.setOnValueChangedListener(new PickerChangeListener(dialog, goal, nPickerAge));

        // set listener to disable positive button
        dialog.setOnShowListener(new AgeDialogShowListener(dialog));

        // show dialog
        dialog.show();
    }

    public final void showRateDialog() {
        // prepare views
        View content = View.inflate(this, R.layout.dialog_double, null);
        // This inflates the same dialog_double layout as the goal dialog, so the rate is entered
        // in the same eTextDouble field.
        final EditText eTextRate = content.findViewById(R.id.eTextDouble);

        // create dialog
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(content)
                .setTitle(R.string.alert_rate_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new RateConfirmListener(this, eTextRate, goal))
                .create();

        // prepare rate text, with the decimal point that Double.parseDouble reads in any locale
        eTextRate.setText(String.format(Locale.US,
                "%.2f", goal.annualRate));
        // Selecting the prefilled rate lets typing replace it at once.
        eTextRate.selectAll();

        // add text changed listener
        eTextRate.addTextChangedListener(new RateTextWatcher(this, dialog));

        // add focus listeners to show or hide the keyboard
        dialog.setOnShowListener(new RateDialogShowListener(dialog, eTextRate));
        dialog.setOnCancelListener(new RateDialogCancelListener(eTextRate));
        dialog.setOnDismissListener(new RateDialogDismissListener(eTextRate));

        // show dialog
        dialog.show();
    }

    public final void showWealthDialog() {
        // Uses the static showWealthInput, which takes any Activity and a Runnable; here the
        // Runnable is a GoalSetupRunnable built on this activity.
        showWealthInput(this, new GoalSetupRunnable(this));
    }
    //endregion

    //region Save Changes
    public final void resetGoals() {
        // Works on the helper's underlying database handle. delete with a null where clause
        // removes every row of goals and records, insertDefaultData fills the tables again, and
        // setUpView then loads the new goal.
        GoalDatabaseHelper database = this.database;
        database.database.delete("goals", null, null);
        database.database.delete("records", null, null);
        database.insertDefaultData(database.database);

        setUpView();
        Toast.makeText(this, R.string.toast_reset, Toast.LENGTH_LONG).show();
    }

    public final void saveGoal(EditText eTextGoal, Goal goal) {
        // The field is prefilled in Locale.US form, which Double.parseDouble reads; text it cannot
        // parse throws NumberFormatException at this line.
        goal.target = Double.parseDouble(eTextGoal.getText().toString());
        // The changed object is written first, then setUpView reads it back and replaces the goal
        // field.
        database.updateGoal(goal);
        setUpView();
    }

    public final void saveBirthday(Calendar calendar, NumberPicker monthPicker,
                              NumberPicker yearPicker, Goal goal) {
        // set the birthday
        calendar.set(Calendar.MONTH, monthPicker.getValue());
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        goal.birthday = calendar.getTime();

        database.updateGoal(goal);
        setUpView();
    }

    public final void saveAge(NumberPicker nPickerAge, Goal goal) {

        // The picker value is stored as it stands, within the range set in showAgeDialog.
        goal.ageToTarget = nPickerAge.getValue();
        database.updateGoal(goal);
        setUpView();
    }

    public final void saveRate(EditText eTextRate, Goal goal) {
        // save the annual rate
        goal.annualRate = Double.parseDouble(eTextRate.getText().toString());
        database.updateGoal(goal);
        setUpView();
    }

    public static void showWealthInput(Activity activity, final Runnable runnable) {
        // get goal
        final GoalDatabaseHelper database = GoalDatabaseHelper.getInstance(activity);
        Calendar calendar = Calendar.getInstance();
        final Goal goal = database.getGoal(
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));

        // prepare views
        View content = View.inflate(activity, R.layout.dialog_double, null);
        // The text field and the goal loaded above go to WealthSaveClickListener, together with
        // the database and the runnable.
        final EditText eTextWealth = content.findViewById(R.id.eTextDouble);

        // create dialog
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setTitle(R.string.alert_my_wealth_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new WealthSaveClickListener(eTextWealth, goal, database, runnable))
                .create();

        // prepare monthly balance text, with the decimal point that Double.parseDouble reads in any locale
        eTextWealth.setText(String.format(Locale.US,
                "%.2f", goal.wealthBalance));
        // Selecting the prefilled balance lets the first keystroke overwrite it.
        eTextWealth.selectAll();

        // add text changed listener
        eTextWealth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input is trimmed before the checks: spaces alone trim to empty, and empty text
                // or a parseAmount result of -1 disables OK.
                String input = s.toString().trim();
                double amount = DateUtils.parseAmount(input);
                // getButton returns null until the dialog is shown; the watcher is added after the
                // prefill setText, so it first runs on user edits once the dialog is up.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setEnabled(!input.isEmpty() && amount != -1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // add focus listeners to show or hide the keyboard
        dialog.setOnShowListener(new WealthDialogShowListener(dialog, eTextWealth));
        dialog.setOnCancelListener(new WealthDialogCancelListener(eTextWealth));
        dialog.setOnDismissListener(new WealthDialogDismissListener(eTextWealth));

        // show dialog
        dialog.show();
    }
    //endregion

    //region Fields
    public AppSettings preferences;
    /**
     * Assigned in setUpView, which must run before any dialog or save method uses it.
     */
    public GoalDatabaseHelper database;
    /**
     * The current month's goal, replaced on each setUpView; dialogs hand this same object to their
     * listeners.
     */
    public Goal goal;
    /**
     * adContainer is the layout's AdView used as a holder; adView is the banner placed inside it,
     * rebuilt on each setUpView.
     */
    public AdView adView, adContainer;

    //endregion
}
