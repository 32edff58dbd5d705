/*
 * Walks the app's main jobs through their screens and dialogs: goal setup and its recommended
 * monthly amount, then adding, editing, moving and deleting a saving. It also covers updating
 * wealth and paging its log by month, the settings rows and store links, and the chosen currency
 * and date format. All dialog work goes through the helpers at the end. dialog idles the main
 * looper and takes the latest dialog, type fills its eTextDouble field, and ok presses the
 * positive button and idles again, so each click's posted work has run before the next check.
 * Screens started for a result are built by hand from the started intent, and their result is
 * handed back with receiveResult and an idle.
 */
package com.alvania.goalsavings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvania.goalsavings.activities.BackupActivity;
import com.alvania.goalsavings.activities.CurrencyActivity;
import com.alvania.goalsavings.activities.DateFormatActivity;
import com.alvania.goalsavings.activities.GoalSetupActivity;
import com.alvania.goalsavings.activities.MainActivity;
import com.alvania.goalsavings.activities.ReminderActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.database.GoalDatabaseHelper;
import app.goal.ui.WealthBalanceFragment;
import app.goal.ui.WealthLogsFragment;
import app.model.Transaction;
import app.util.DateUtils;
import common.core.util.finance.FinanceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goal setup, update wealth, save money, the wealth log, settings, currency and date format. */
public class GoalJobsTest extends AppTest {

    @Test
    public void goalSetupGivesTheRecommendedMonthlyAmountAndSaveMoneyTargetsIt() throws Exception {
        // The first launch starts goal setup for a result. The setup screen is built from that
        // same intent so that its result can be returned to main at the end.
        MainActivity main = this.<MainActivity>launch().get();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        GoalSetupActivity setup = Robolectric.buildActivity(GoalSetupActivity.class, request).setup().get();

        setup.findViewById(R.id.tRowMyGoal).performClick();
        type("  ");
        // Blank input leaves OK disabled.
        assertFalse(okButton().isEnabled());
        type("120000");
        ok();
        // born this month 30 years ago, target age 31: 13 months from this month to the target
        Calendar now = Calendar.getInstance();
        setup.findViewById(R.id.tRowMyBirthday).performClick();
        ((NumberPicker) dialog().findViewById(R.id.nPickerMonth)).setValue(now.get(Calendar.MONTH));
        ((NumberPicker) dialog().findViewById(R.id.nPickerYear)).setValue(now.get(Calendar.YEAR) - 30);
        ok();
        setup.findViewById(R.id.tRowReach).performClick();
        ((NumberPicker) dialog().findViewById(R.id.nPickerAge)).setValue(31);
        ok();
        setup.findViewById(R.id.tRowMyWealth).performClick();
        type("16000");
        ok();
        // rate 0: (120000 - 16000) / 13
        assertEquals("$8,000.00", firstLine(setup, R.id.tViewRecommended));

        setup.findViewById(R.id.tRowRate).performClick();
        type("0");
        // A rate of zero is accepted, unlike the blank amount above.
        assertTrue(okButton().isEnabled());
        type("6");
        ok();
        // 0.5% a month, paid at each month's start: (120000 - 16000 * 1.005^13) * 0.005 / (1.005 * (1.005^13 - 1))
        assertEquals("$7,644.57", firstLine(setup, R.id.tViewRecommended));
        // Worked through: 1.005^13 ≈ 1.06699, so 120000 − 17071.78 = 102928.22. Times 0.005 that
        // is 514.64, and divided by 1.005 × 0.06699 ≈ 0.067321 it gives 7644.57.
        assertEquals("$120,000.00", text(setup, R.id.tViewMyGoal));
        assertEquals("$16,000.00", text(setup, R.id.tViewMyWealth));
        assertEquals("31", text(setup, R.id.tViewReach));
        assertEquals("6.00%", text(setup, R.id.tViewRate));

        // Back ends setup with a result that is handed to main by hand. After the idle, main's
        // target line shows the recommended amount.
        setup.onBackPressed();
        shadowOf(main).receiveResult(request, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        idle();
        assertEquals("$7,644.57", firstLine(main, R.id.tViewGoalTarget));
    }

    @Test
    public void prefilledGoalRateAndWealthAreSavedWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Each row's dialog opens with its current value already filled in, and under the
            // German locale that text uses a comma as the decimal separator. Confirming without
            // typing must parse the value back.
            GoalSetupActivity setup = next(this.<MainActivity>launch().get());
            for (int row : new int[] {R.id.tRowMyGoal, R.id.tRowRate, R.id.tRowMyWealth}) {
                setup.findViewById(row).performClick();
                ok();
            }
            Calendar now = Calendar.getInstance();
            // The stored target must still equal the prefilled 100000 after that comma-formatted
            // text has gone through the dialog.
            assertEquals(100000, GoalDatabaseHelper.getInstance(context)
                    .getGoal(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)).target, 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void saveMoneyAddsEditsMovesAndDeletesASaving() throws Exception {
        // A target of 20000 over 10 periods gives 2000 a month, so 500 saved is 25% and leaves
        // 1500.
        MainActivity main = startedTwoMonthsAgo();
        main.findViewById(R.id.btnAddGoal).performClick();
        type("500");
        ok();
        assertSummary(main, "$2,000.00", "$500.00", "$1,500.00", "25.0%");

        ListView records = main.findViewById(R.id.lViewRecords);
        // Position 0 of the records list stays even with no savings, as the count of 1 after the
        // removal shows, so position 1 is the first saving.
        records.performItemClick(null, 1, 0);
        type("800");
        ok();
        // 800 of 2000 is 40%.
        assertSummary(main, "$2,000.00", "$800.00", "$1,200.00", "40.0%");

        // Moving the saving to the 10th of last month empties this month, so the summary drops to
        // 0 and the empty text shows.
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        records.performItemClick(null, 1, 0);
        AlertDialog edit = dialog();
        edit.findViewById(R.id.tViewTag).performClick();
        // Tapping the tag opens a DatePickerDialog, which is an AlertDialog, so dialog() can
        // return it.
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH), 10);
        ok(picker);
        ok(edit);
        assertSummary(main, "$2,000.00", "$0.00", "$2,000.00", "0.0%");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tViewRecordsEmpty).getVisibility());

        // Previous period shows last month, where the 800 now sits against the same 2000 target.
        main.findViewById(R.id.btnPreviousPeriod).performClick();
        assertSummary(main, "$2,000.00", "$800.00", "$1,200.00", "40.0%");
        records.performItemClick(null, 1, 0);
        dialog().findViewById(R.id.btnRemove).performClick();
        assertSummary(main, "$2,000.00", "$0.00", "$2,000.00", "0.0%");
        // Only the fixed first row is left after the removal.
        assertEquals(1, records.getAdapter().getCount());
    }

    @Test
    public void saveMoneyBuildsItsViewAgainWhenItComesBack() throws Exception {
        MainActivity main = startedTwoMonthsAgo();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment screen = fragments.findFragmentById(R.id.content_frame);
        // as on a return from the back stack: the same screen gets a new view
        fragments.beginTransaction().detach(screen).commitNow();
        fragments.beginTransaction().attach(screen).commitNow();
        // The new view must be filled in too: the 2000 target with nothing saved this month.
        assertSummary(main, "$2,000.00", "$0.00", "$2,000.00", "0.0%");
    }

    @Test
    public void updatedWealthIsLoggedAndTheLogCarriesTheRunningBalanceAcrossMonths() throws Exception {
        MainActivity main = startedTwoMonthsAgo();
        GoalDatabaseHelper helper = GoalDatabaseHelper.getInstance(context);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        previous.set(Calendar.DAY_OF_MONTH, 10);
        // 300 is saved on the 10th of last month and 50 today, so the log spans two months.
        helper.insertRecord(new Transaction(Transaction.Type.Save, 300, previous.getTime()), helper.database);
        helper.insertRecord(new Transaction(Transaction.Type.Save, 50, new Date()), helper.database);
        navigate(main, R.id.nav_wealth_balance);

        // The update menu item opens the amount dialog, and 1000 becomes the new wealth balance.
        shadowOf(main).clickMenuItem(R.id.action_update_goal);
        type("1000");
        ok();
        idle();
        assertEquals("$1,000.00", firstLine(main, R.id.tViewWealthBalance));
        WealthBalanceFragment screen = (WealthBalanceFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // pages[1] is the fragment of the second tab, Log.
        WealthLogsFragment log = (WealthLogsFragment) screen.pages[1];
        // Each row reads type then amounts. The 50 save shows the running balance 300 + 50 = 350,
        // and the update row shows the new 1000. Next stays disabled on the current month.
        assertEquals(Arrays.asList("Save $50.00 $350.00", "Update $1,000.00"), logRows(log));
        assertFalse(log.nextButton.isEnabled());

        // Last month holds only the 300 save, whose running balance is therefore 300.
        log.previousButton.performClick();
        assertEquals(Arrays.asList("Save $300.00 $300.00"), logRows(log));
        log.nextButton.performClick();
        assertEquals(Arrays.asList("Save $50.00 $350.00", "Update $1,000.00"), logRows(log));
    }

    @Test
    public void settingsRowsOpenTheirScreensOrTheStore() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        // Drains the goal setup intent that the first launch starts, so that the next call returns
        // the row's own intent.
        shadowOf(main).getNextStartedActivity();
        navigate(main, R.id.nav_settings);
        int[] rows = {R.id.tViewReminder, R.id.tViewCurrency, R.id.tViewDateFormat, R.id.tViewBackup};
        Class<?>[] screens = {ReminderActivity.class, CurrencyActivity.class, DateFormatActivity.class,
                BackupActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Each row must start its own screen, matched pairwise through the two arrays.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.tViewPlayStore).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The Play store row pins its view intent to the store app's package.
        assertEquals("com.android.vending", store.getPackage());
        main.findViewById(R.id.tViewRateThisApp).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void storeRowsOpenTheirWebPagesWithoutAStoreApp() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        shadowOf(main).getNextStartedActivity();
        navigate(main, R.id.nav_settings);
        // only a browser: no app takes the market scheme or the store's package
        shadowOf(main.getApplication()).checkActivities(true);
        // checkActivities(true) makes a start fail when nothing resolves its intent, instead of
        // just recording it. This fake browser, matching only https view intents, is the one app
        // that can take it.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        main.findViewById(R.id.tViewRateThisApp).performClick();
        // With no market handler, the rate row falls back to the https store page.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/details?id="));
        main.findViewById(R.id.tViewPlayStore).performClick();
        // Without the store app, the Play store row's intent carries no package.
        assertNull(shadowOf(main).getNextStartedActivity().getPackage());
    }

    @Test
    public void chosenCurrencyAndDateFormatShowOnSavings() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.btnAddGoal).performClick();
        type("500");
        ok();

        // Currency entry 1 shows amounts with €, and date format entry 2 shows dates as
        // yyyy-MM-dd, as the asserts below expect.
        choose(main, R.id.tViewCurrency, R.id.lViewCurrencies, 1);
        choose(main, R.id.tViewDateFormat, R.id.lViewDateFormats, 2);
        navigate(main, R.id.nav_save_money);
        ListView records = main.findViewById(R.id.lViewRecords);
        // getView(1) renders the first saving's row straight from the adapter, with no layout
        // pass.
        View row = records.getAdapter().getView(1, null, records);
        assertEquals("€500.00", text(row, R.id.tViewGRAmount));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.tViewGRDate));
        assertTrue(text(main, R.id.tViewGoalSaved).startsWith("€500.00\n"));
    }

    @Test
    public void monthCountsAmountsAndPayments() {
        Calendar start = Calendar.getInstance();
        start.set(2023, Calendar.NOVEMBER, 30);
        Calendar end = Calendar.getInstance();
        end.set(2023, Calendar.NOVEMBER, 1);
        // November 30 to November 1 of the same month counts 1, because the day order doesn't
        // lower it. From November 30 to January 1 the months are November, December and January,
        // which makes 3.
        assertEquals(1, DateUtils.monthsBetween(start.getTime(), end.getTime()));
        end.set(2024, Calendar.JANUARY, 1);
        assertEquals(3, DateUtils.monthsBetween(start.getTime(), end.getTime()));

        // parseAmount returns -1 for text that isn't a number, and for empty text too.
        assertEquals(-1, DateUtils.parseAmount("12a"), 0);
        assertEquals(-1, DateUtils.parseAmount(""), 0);
        assertEquals(12.5, DateUtils.parseAmount("12.5"), 0);

        // At rate 0 the payment is −(pv + fv) / n = −(−1000 + 13000) / 12 = −1000.
        assertEquals(-1000, FinanceUtils.payment(0, 12, -1000, 13000, true), 1e-9);
        // 78.07 paid at the start of 12 months at 1% grows to 1000
        assertEquals(-78.068, FinanceUtils.payment(0.01, 12, 0, 1000, true), 1e-3);
        // Paying at each month's end instead needs 1% more: 78.068 × 1.01 ≈ 78.849.
        assertEquals(-78.849, FinanceUtils.payment(0.01, 12, 0, 1000, false), 1e-3);
    }

    /** A user who started two months ago, with a goal of 20,000 over 10 months at rate 0. */
    private MainActivity startedTwoMonthsAgo() throws Exception {
        launch();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -2);
        GoalDatabaseHelper helper = GoalDatabaseHelper.getInstance(context);
        // The start is stored in seconds since the epoch, and like the UPDATE below it sets every
        // goals row.
        helper.database.execSQL("UPDATE goals SET startDate = ?", new Object[] {start.getTimeInMillis() / 1000});
        launch();
        // Each UPDATE runs after a launch, and the last launch opens main on both changes, giving
        // 2000 a month.
        helper.database.execSQL("UPDATE goals SET target = 20000, periods = 10");
        return this.<MainActivity>launch().get();
    }

    /** Opens a Settings row, picks a list entry there and returns as Back does. */
    private void choose(MainActivity main, int row, int list, int position) throws Exception {
        navigate(main, R.id.nav_settings);
        main.findViewById(row).performClick();
        // Class.forName on the started intent's component builds that same screen, so this one
        // helper serves both the currency and date format rows.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(
                Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup().get();
        ((ListView) screen.findViewById(list)).performItemClick(null, position, 0);
        screen.onBackPressed();
        // Back sets the screen's result, which is handed to main by hand, and the idle lets main
        // apply it.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static List<String> logRows(WealthLogsFragment log) {
        ListView list = log.getView().findViewById(R.id.lViewWealthBalance);
        List<String> rows = new ArrayList<>();
        // Starts at 1 because position 0 is a fixed first row rather than a log entry.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tViewWealthBalanceType) + " " + text(row, R.id.tViewWealthBalanceAmount));
        }
        return rows;
    }

    private static void assertSummary(Activity main, String target, String saved, String remain, String progress) {
        // Figures carry a caption after a newline, so only the first lines are compared, and the
        // progress text only has to start with the percent.
        assertEquals(target, firstLine(main, R.id.tViewGoalTarget));
        assertEquals(saved, firstLine(main, R.id.tViewGoalSaved));
        assertEquals(remain, firstLine(main, R.id.tViewGoalRemain));
        assertTrue(text(main, R.id.tViewGoalProgress).startsWith(progress));
    }

    private static AlertDialog dialog() {
        // Idles first so that a dialog posted by the previous click is the latest one. The cast
        // also holds for DatePickerDialog.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Button okButton() {
        return dialog().getButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static void ok() {
        ok(dialog());
    }

    private static void ok(AlertDialog dialog) {
        // Idles after the click so the dialog's handler has run before the caller checks the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Only sets the text, and nothing is confirmed until ok.
     */
    private static void type(String text) {
        ((EditText) dialog().findViewById(R.id.eTextDouble)).setText(text);
    }

    private static String firstLine(Activity activity, int id) {
        // A text without a newline is returned whole.
        return text(activity, id).split("\n")[0];
    }

    private static String text(Activity activity, int id) {
        // Searches the window's whole decor view, so views anywhere in the activity's window are
        // found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
