/*
 * Keeps a savings-goal plan in SQLite across three tables: goals, one row per month stamped by
 * monthYear; records of dated, typed amounts; and one reminder per weekday. One shared helper
 * opens the database writable on construction, and the query methods use that connection. Month
 * lookups go through queryGoalsForMonth, and getGoal and getLatestGoal copy the newest goal into a
 * month that has none, so reading a month can insert a row. Summaries turn a goal's rate, periods,
 * target and initial balance into a required payment, paired with that month's Save contributions.
 * Dates are stored as whole seconds.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Goal;
import app.model.MonthGoal;
import app.model.Reminder;
import app.model.Transaction;
import app.util.AppConstants;
import app.util.DateUtils;

import common.core.util.finance.FinanceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GoalDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared helper returned by getInstance; close clears it so the next getInstance builds a new
     * helper and opens the database again.
     */
    public static GoalDatabaseHelper instance;
    /**
     * Writable connection opened in the constructor. On first creation, onCreate runs inside
     * getWritableDatabase before this field is assigned, which is why insertDefaultData works on
     * the database it is passed.
     */
    public SQLiteDatabase database;

    public GoalDatabaseHelper(Context context) {
        // Version 2 is the schema that onCreate builds directly; older files are brought up to it
        // by onUpgrade.
        super(context, "database.sqlite", null, 2);
        this.database = getWritableDatabase();
    }

    /**
     * Creates the helper on the first call and returns that same helper until close resets it; the
     * context given to later calls is not used.
     */
    public static GoalDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GoalDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // Version 1 had no minute column; fresh databases already get it from onCreate, so only
        // upgrades from below 2 add it.
        if (oldVersion < 2) {
            sQLiteDatabase.execSQL("ALTER TABLE  reminders ADD COLUMN minute INTEGER;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The column order here fixes the positions 0 to 10 that getAllGoals and
        // getMonthlySummaryAt read by index.
        sQLiteDatabase.execSQL("CREATE TABLE goals(id INTEGER PRIMARY KEY AUTOINCREMENT, target REAL, startDate INTEGER, targetDate INTEGER, birthday INTEGER, ageToTarget INTEGER, periods INTEGER, annualRate REAL, wealthBalance REAL, monthYear INTEGER, initialWealthBalance REAL)");
        sQLiteDatabase.execSQL("CREATE TABLE records(id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, amount REAL, date INTEGER)");
        // dayOfWeek is the key, so each weekday holds at most one reminder and insertReminder
        // replaces it.
        sQLiteDatabase.execSQL("CREATE TABLE reminders(dayOfWeek INTEGER PRIMARY KEY, hour INTEGER, enabled INTEGER, minute INTEGER)");
        // Seeding happens only when the database file is first created, not on upgrade.
        insertDefaultData(sQLiteDatabase);
    }

    /** Seeds a default goal, an empty record for the current month and disabled reminders for every weekday. */
    public final void insertDefaultData(SQLiteDatabase sQLiteDatabase) {
        Goal goal = new Goal(100000.0d, AppConstants.startDate, 30, 0.0d, 0.0d);
        ContentValues contentValues = new ContentValues();
        goal.normalizePeriods();
        Log.w("SQLiteHelper", "setGoal: " + goal);
        long id = goal.id;
        // An id of -1 leaves the column out so AUTOINCREMENT assigns one; any other id is written
        // and, with CONFLICT_REPLACE, overwrites the row that has it.
        if (id != -1) {
            contentValues.put("id", Long.valueOf(id));
        }
        contentValues.put("target", Double.valueOf(goal.target));
        contentValues.put("startDate", Long.valueOf(goal.startDate.getTime() / 1000));
        contentValues.put("targetDate", Long.valueOf(goal.targetDate.getTime() / 1000));
        contentValues.put("birthday", Long.valueOf(goal.birthday.getTime() / 1000));
        contentValues.put("ageToTarget", Integer.valueOf(goal.ageToTarget));
        contentValues.put("periods", Integer.valueOf(goal.periods));
        contentValues.put("annualRate", Double.valueOf(goal.annualRate));
        contentValues.put("wealthBalance", Double.valueOf(goal.wealthBalance));
        contentValues.put("initialWealthBalance", Double.valueOf(goal.wealthBalance));
        // The seeded row takes monthYear from goal.date, while insertGoal takes the month it is
        // given and updateGoal uses the current time.
        contentValues.put("monthYear", Long.valueOf(goal.date.getTime() / 1000));
        // A row with the same key is replaced, so a row that already exists is overwritten and the
        // insert does not fail.
        goal.id = sQLiteDatabase.insertWithOnConflict("goals", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        // The opening record is dated at the first second of the current month, so
        // getRecordsForMonth with type Opening finds it for this month while type All leaves it
        // out.
        Date monthStart = getMonthStart(new Date());
        ContentValues recordValues = new ContentValues();
        recordValues.put("type", Integer.valueOf(Transaction.Type.Opening.code));
        recordValues.put("amount", Double.valueOf(0.0d));
        recordValues.put("date", Long.valueOf(monthStart.getTime() / 1000));
        sQLiteDatabase.insertWithOnConflict("records", null, recordValues, SQLiteDatabase.CONFLICT_REPLACE);
        // Seven weekdays numbered 1 to 7, each at 20:00 and disabled; the boolean goes into the
        // INTEGER enabled column.
        for (int i = 1; i <= 7; i++) {
            ContentValues reminderValues = new ContentValues();
            reminderValues.put("dayOfWeek", Integer.valueOf(i));
            reminderValues.put("hour", Integer.valueOf(20));
            reminderValues.put("minute", Integer.valueOf(0));
            reminderValues.put("enabled", Boolean.FALSE);
            sQLiteDatabase.insertWithOnConflict("reminders", null, reminderValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * For example, 17 March 14:32 becomes 1 March 00:00:00.000 in the default time zone.
     */
    public static Date getMonthStart(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // getActualMinimum gives the month's first day; hour, minute, second and millisecond are
        // then cleared.
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH));
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime();
    }

    /**
     * Rewrites every column of the row with goal.id: initialWealthBalance is reset to the current
     * balance, and monthYear moves the row into the current month, so queryGoalsForMonth then
     * finds it there.
     */
    public void updateGoal(Goal goal) {
        ContentValues contentValues = new ContentValues();
        goal.normalizePeriods();
        contentValues.put("target", Double.valueOf(goal.target));
        contentValues.put("startDate", Long.valueOf(goal.startDate.getTime() / 1000));
        contentValues.put("targetDate", Long.valueOf(goal.targetDate.getTime() / 1000));
        contentValues.put("birthday", Long.valueOf(goal.birthday.getTime() / 1000));
        contentValues.put("ageToTarget", Integer.valueOf(goal.ageToTarget));
        contentValues.put("periods", Integer.valueOf(goal.periods));
        contentValues.put("annualRate", Double.valueOf(goal.annualRate));
        contentValues.put("wealthBalance", Double.valueOf(goal.wealthBalance));
        contentValues.put("initialWealthBalance", Double.valueOf(goal.wealthBalance));
        contentValues.put("monthYear", Long.valueOf(new Date().getTime() / 1000));
        database.update("goals", contentValues, "id = ?", DateUtils.idArgs(goal.id));
    }

    /**
     * Changes only wealthBalance, so initialWealthBalance and monthYear of the row stay as they
     * were.
     */
    public void updateWealthBalance(Goal goal) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("wealthBalance", Double.valueOf(goal.wealthBalance));
        database.update("goals", contentValues, "id = ?", DateUtils.idArgs(goal.id));
    }

    /**
     * No id is written, so each call adds a new row with a fresh AUTOINCREMENT id, which is stored
     * back in goal.id; month runs from 1 to 12.
     */
    public final void insertGoal(Goal goal, int month, int year, SQLiteDatabase sQLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        goal.normalizePeriods();
        contentValues.put("target", Double.valueOf(goal.target));
        contentValues.put("startDate", Long.valueOf(goal.startDate.getTime() / 1000));
        contentValues.put("targetDate", Long.valueOf(goal.targetDate.getTime() / 1000));
        contentValues.put("birthday", Long.valueOf(goal.birthday.getTime() / 1000));
        contentValues.put("ageToTarget", Integer.valueOf(goal.ageToTarget));
        contentValues.put("periods", Integer.valueOf(goal.periods));
        contentValues.put("annualRate", Double.valueOf(goal.annualRate));
        contentValues.put("wealthBalance", Double.valueOf(goal.wealthBalance));
        contentValues.put("initialWealthBalance", Double.valueOf(goal.wealthBalance));
        // The row is stamped with the given month, on its 15th so that the month matches in UTC
        // in any time zone.
        Calendar monthYear = Calendar.getInstance();
        // Calendar months count from 0, so month 3 becomes 2, which is March; the time of day
        // stays the current one.
        monthYear.set(year, month - 1, 15);
        contentValues.put("monthYear", Long.valueOf(monthYear.getTimeInMillis() / 1000));
        goal.id = sQLiteDatabase.insertWithOnConflict("goals", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes the record under its own id when that is not -1, replacing any row with that id;
     * otherwise a new id is assigned. record.id receives the row id, or -1 if the insert failed.
     */
    public final void insertRecord(Transaction record, SQLiteDatabase sQLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        long id = record.id;
        if (id != -1) {
            contentValues.put("id", Long.valueOf(id));
        }
        contentValues.put("type", Integer.valueOf(record.type.code));
        contentValues.put("amount", Double.valueOf(record.amount));
        contentValues.put("date", Long.valueOf(record.date.getTime() / 1000));
        record.id = sQLiteDatabase.insertWithOnConflict("records", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Lists the records dated within the month that contains date, both bounds included; type All
     * means every type except Opening.
     */
    public ArrayList<Transaction> getRecordsForMonth(Date date, Transaction.Type type) {
        Cursor cursor;
        ArrayList<Transaction> arrayList = new ArrayList<>();
        // Bounds are in seconds to match the stored date column.
        String start = String.valueOf(getMonthStart(date).getTime() / 1000);
        String end = String.valueOf(getMonthEnd(date).getTime() / 1000);
        if (type == Transaction.Type.All) {
            // The type code is concatenated into the SQL, while the two bounds go in as arguments.
            cursor = this.database.rawQuery("SELECT * FROM records WHERE type!=" + Transaction.Type.Opening.code + " AND date BETWEEN ?  AND ?", new String[]{start, end}, null);
        } else {
            cursor = this.database.rawQuery("SELECT * FROM records WHERE type=" + type.code + " AND date BETWEEN ?  AND ?", new String[]{start, end}, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            do {
                arrayList.add(Transaction.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Gives the last day of date's month at 23:59:59; for a date in April this is 30 April
     * 23:59:59. Because stored times are whole seconds, BETWEEN this and getMonthStart covers the
     * entire month.
     */
    public static Date getMonthEnd(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime();
    }

    /**
     * Counts the months from the startDate of the first goal row the query returns up to date,
     * using DateUtils.monthsBetween; with no goal row it returns 1.
     */
    public int getPeriodsSince(Date date) {
        Cursor rawQuery = this.database.rawQuery("SELECT startDate from goals LIMIT 1", null);
        if (!rawQuery.moveToFirst()) {
            rawQuery.close();
            return 1;
        }
        int periods = DateUtils.monthsBetween(new Date(rawQuery.getLong(0) * 1000), date);
        rawQuery.close();
        return periods;
    }

    /**
     * Replaces the reminder for the same dayOfWeek, since that column is the key.
     */
    public final void insertReminder(Reminder reminder, SQLiteDatabase sQLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("dayOfWeek", Integer.valueOf(reminder.dayOfWeek));
        contentValues.put("hour", Integer.valueOf(reminder.hour));
        contentValues.put("minute", Integer.valueOf(reminder.minute));
        contentValues.put("enabled", Boolean.valueOf(reminder.enabled));
        sQLiteDatabase.insertWithOnConflict("reminders", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rebuilds every goal row, newest id first, reading columns by position in CREATE TABLE order;
     * stored seconds are multiplied by 1000 to get Dates.
     */
    public List<Goal> getAllGoals() {
        ArrayList<Goal> arrayList = new ArrayList<>();
        Cursor queryGoals = queryGoals();
        while (queryGoals.moveToNext()) {
            long id = queryGoals.getLong(0);
            double target = queryGoals.getDouble(1);
            Date startDate = new Date(queryGoals.getLong(2) * 1000);
            Date targetDate = new Date(queryGoals.getLong(3) * 1000);
            Date birthday = new Date(queryGoals.getLong(4) * 1000);
            int ageToTarget = queryGoals.getInt(5);
            int periods = queryGoals.getInt(6);
            double annualRate = queryGoals.getDouble(7);
            double wealthBalance = queryGoals.getDouble(8);
            Date monthYear = new Date(queryGoals.getLong(9) * 1000);
            double initialWealthBalance = queryGoals.getDouble(10);
            arrayList.add(new Goal(id, target, startDate, targetDate, birthday, ageToTarget, periods, annualRate, wealthBalance, monthYear, initialWealthBalance));
        }
        queryGoals.close();
        return arrayList;
    }

    /**
     * Returns the goal stored for the given month. When no valid goal exists for that month,
     * the latest goal is copied into a new row, unless the year lies before its start year.
     */
    public Goal getGoal(int month, int year) {
        // The aggregate query yields one row even when no goal matches; such a row carries no
        // valid id, which the code below tests as id <= 0.
        Cursor queryGoalsForMonth = queryGoalsForMonth(month, year);
        if (!queryGoalsForMonth.moveToFirst()) {
            return null;
        }
        Goal fromCursor = Goal.fromCursor(queryGoalsForMonth);
        Log.e("SQLiteHelper", "getGoal: GOAL=  " + fromCursor.toString());
        queryGoalsForMonth.close();
        if (fromCursor.id <= 0) {
            Cursor queryGoals = queryGoals();
            if (!queryGoals.moveToFirst()) {
                queryGoals.close();
                return null;
            }
            // queryGoals orders by id descending, so this reads the newest goal row.
            Goal fromCursorPartial = Goal.fromCursorPartial(queryGoals);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fromCursorPartial.startDate);
            // Before the start year nothing is inserted and the invalid goal is returned as is.
            if (year < calendar.get(Calendar.YEAR)) {
                Log.d("SQLiteHelper", "Year requested is less than the start year so we return the invalid value");
                queryGoals.close();
                return fromCursor;
            }
            Log.e("SQLiteHelper", "getGoal: GOAL=  " + fromCursorPartial.toString());
            queryGoals.close();
            // The copy gets a new id and is stamped with the requested month, so later calls find
            // it.
            insertGoal(fromCursorPartial, month, year, this.database);
            return fromCursorPartial;
        }
        return fromCursor;
    }

    /**
     * Takes the same steps as getGoal: a month with no goal of its own gets a copy of the newest
     * goal inserted and returned, except when the year is before that goal's start year.
     */
    public Goal getLatestGoal(int month, int year) {
        Cursor queryGoalsForMonth = queryGoalsForMonth(month, year);
        if (!queryGoalsForMonth.moveToFirst()) {
            return null;
        }
        Goal fromCursor = Goal.fromCursor(queryGoalsForMonth);
        Log.e("SQLiteHelper", "getGoal: GOAL=  " + fromCursor.toString());
        queryGoalsForMonth.close();
        if (fromCursor.id <= 0) {
            Cursor queryGoals = queryGoals();
            if (!queryGoals.moveToFirst()) {
                queryGoals.close();
                return null;
            }
            Goal goal = Goal.fromCursorPartial(queryGoals);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(goal.startDate);
            if (year < calendar.get(Calendar.YEAR)) {
                Log.d("SQLiteHelper", "Year requested is less than the start year so we return the invalid value");
                queryGoals.close();
                return fromCursor;
            }
            Log.e("SQLiteHelper", "getGoal: GOAL=  " + goal.toString());
            queryGoals.close();
            insertGoal(goal, month, year, this.database);
            return goal;
        }
        return fromCursor;
    }

    public final Cursor queryGoals() {
        return this.database.rawQuery("SELECT * FROM goals ORDER BY id DESC", null);
    }

    /**
     * Returns a single aggregate row: the columns of the goal whose monthYear falls in month and
     * year as read in UTC, plus saved, the SUM of amount over records that are Opening or Save or
     * have amount 0, and remain, which is target minus saved. The records are not limited by date,
     * so saved covers every matching record.
     */
    public final Cursor queryGoalsForMonth(int month, int year) {
        Log.e("SQLiteHelper", "getGoal: MONTH =  " + month);
        Log.e("SQLiteHelper", "getGoal: YEAR = " + year);
        // Latin digits whatever the device's locale, as SQL and strftime write numbers.
        Locale locale = Locale.US;
        String monthText = String.valueOf(month);
        // Pads to two digits to match strftime('%m'); for month 3 the text is '03', while 12 stays
        // '12'.
        if (month <= 9) {
            monthText = "0" + monthText;
        }
        // The strftime patterns are passed as arguments so that String.format leaves them untouched
        Object[] args = {"%m", monthText, "%Y", Integer.valueOf(year),
                Transaction.Type.Opening.code, Transaction.Type.Save.code};
        // After formatting, the clause compares strftime('%m', ...) with '03' and strftime('%Y',
        // ...) with the full year; datetime with 'unixepoch' reads monthYear as UTC seconds.
        String format = String.format(locale, "SELECT goals.*, SUM(records.amount) AS saved, (goals.target - SUM(records.amount)) AS remain FROM goals, records WHERE strftime('%s', datetime(monthYear, 'unixepoch')) = '%s' AND strftime('%s', datetime(monthYear, 'unixepoch')) = '%d' AND ((records.type = %d OR records.type = %d) OR records.amount = 0)", args);
        Log.e("SQLiteHelper", "getGoal: SQL= " + format);
        return this.database.rawQuery(format, null);
    }

    /**
     * Builds one Reminder per stored row, in the order SQLite returns them; an empty table gives
     * an empty list.
     */
    public ArrayList<Reminder> getAllReminders() {
        ArrayList<Reminder> arrayList = new ArrayList<>();
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM reminders", null);
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(Reminder.fromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /** Every record of every type, for a backup. */
    public ArrayList<Transaction> getAllRecords() {
        ArrayList<Transaction> arrayList = new ArrayList<>();
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM records", null);
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(Transaction.fromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Builds the summary for date's month from that month's goal or, when the month has none, from
     * the newest goal, without inserting a copy the way getGoal does. When the year is before the
     * newest goal's start year, it uses the month's own row as read.
     */
    public MonthGoal getMonthlySummaryAt(Date date) {
        Goal goal;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Calendar.MONTH counts from 0, while queryGoalsForMonth expects 1 to 12.
        int month = instance.get(Calendar.MONTH) + 1;
        int year = instance.get(Calendar.YEAR);
        Cursor queryGoalsForMonth = queryGoalsForMonth(month, year);
        if (queryGoalsForMonth.moveToFirst()) {
            Goal fromCursor = Goal.fromCursor(queryGoalsForMonth);
            Log.e("SQLiteHelper", "getGoal: GOAL=  " + fromCursor.toString());
            queryGoalsForMonth.close();
            if (fromCursor.id <= 0) {
                Cursor queryGoals = queryGoals();
                if (!queryGoals.moveToFirst()) {
                    queryGoals.close();
                    goal = null;
                } else {
                    // Reads the same column positions as getAllGoals.
                    long id = queryGoals.getLong(0);
                    double target = queryGoals.getDouble(1);
                    Date startDate = new Date(queryGoals.getLong(2) * 1000);
                    Date targetDate = new Date(queryGoals.getLong(3) * 1000);
                    Date birthday = new Date(queryGoals.getLong(4) * 1000);
                    int ageToTarget = queryGoals.getInt(5);
                    int periods = queryGoals.getInt(6);
                    double annualRate = queryGoals.getDouble(7);
                    double wealthBalance = queryGoals.getDouble(8);
                    Date monthYear = new Date(queryGoals.getLong(9) * 1000);
                    double initialWealthBalance = queryGoals.getDouble(10);
                    Goal latestGoal = new Goal(id, target, 0.0d, 0.0d, startDate, targetDate, birthday, ageToTarget, periods, annualRate, wealthBalance, monthYear, initialWealthBalance);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(latestGoal.startDate);
                    if (year < calendar.get(Calendar.YEAR)) {
                        Log.d("SQLiteHelper", "Year requested is less than the start year so we return the invalid value");
                        queryGoals.close();
                        goal = fromCursor;
                    } else {
                        Log.e("SQLiteHelper", "getGoal: GOAL=  " + latestGoal.toString());
                        queryGoals.close();
                        goal = latestGoal;
                    }
                }
            } else {
                goal = fromCursor;
            }
        } else {
            goal = null;
        }
        // The annual rate is a percentage spread evenly over months. For example, 6 becomes 0.005.
        double monthlyRate = goal.annualRate / 100.0d / 12.0d;
        int periods = goal.periods;
        double target = goal.target;
        // The initial balance enters as a negative present value.
        double presentValue = -goal.initialBalance;
        // FinanceUtils.payment works from the monthly rate, the number of periods, the present
        // value and the target; its result is negated to give the month's target, which is paired
        // with the Save total for the month.
        return new MonthGoal(date, -FinanceUtils.payment(monthlyRate, periods, presentValue, target, true), getMonthlyContributions(date));
    }

    /** Inserts a goal row for every month of the list that has no goal yet, based on the previous month's goal. */
    public void insertMissingMonths(ArrayList<MonthGoal> arrayList) {
        // Goals are read once, so a row inserted for one month is not matched against later
        // entries in the same call.
        List<Goal> allGoals = getAllGoals();
        for (int i = 0; i < arrayList.size(); i++) {
            boolean found = false;
            Date templateDate = null;
            Date missingDate = null;
            for (int j = 0; j < allGoals.size(); j++) {
                // Two dates match when their month and year agree, as formatted in the default
                // time zone.
                long summaryTime = arrayList.get(i).date.getTime();
                long goalTime = allGoals.get(j).date.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM yyyy");
                if (simpleDateFormat.format(new Date(summaryTime)).equals(simpleDateFormat.format(new Date(goalTime)))) {
                    found = true;
                    break;
                } else {
                    missingDate = arrayList.get(i).date;
                    // The template is the previous entry's month; the first entry uses its own
                    // month.
                    templateDate = arrayList.get(i - 1 != -1 ? i - 1 : i).date;
                }
            }
            if (!found) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(templateDate);
                // getGoal may itself insert a copy of the newest goal for the template month if
                // that month has none.
                Goal goal = getGoal(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                Objects.requireNonNull(goal);
                Calendar instance = Calendar.getInstance();
                instance.setTime(goal.birthday);
                // targetDate is birthday plus ageToTarget years; periods is then the month count
                // from the missing month to that date.
                instance.add(Calendar.YEAR, goal.ageToTarget);
                goal.targetDate = DateUtils.normalizeDate(instance.getTime());
                goal.date = DateUtils.normalizeDate(missingDate);
                goal.periods = DateUtils.monthsBetween(goal.date, goal.targetDate);
                Log.i("Goal", "normalize: PERIODS = " + goal.periods);
                goal.startDate = DateUtils.normalizeDate(goal.startDate);
                goal.targetDate = DateUtils.normalizeDate(goal.targetDate);
                goal.birthday = DateUtils.normalizeDate(goal.birthday);
                contentValues.put("target", Double.valueOf(goal.target));
                contentValues.put("startDate", Long.valueOf(goal.startDate.getTime() / 1000));
                contentValues.put("targetDate", Long.valueOf(goal.targetDate.getTime() / 1000));
                contentValues.put("birthday", Long.valueOf(goal.birthday.getTime() / 1000));
                contentValues.put("ageToTarget", Integer.valueOf(goal.ageToTarget));
                contentValues.put("periods", Integer.valueOf(goal.periods));
                contentValues.put("annualRate", Double.valueOf(goal.annualRate));
                contentValues.put("wealthBalance", Double.valueOf(goal.wealthBalance));
                contentValues.put("initialWealthBalance", Double.valueOf(goal.wealthBalance));
                // monthYear takes the missing entry's date as given, not the normalized goal.date,
                // so queryGoalsForMonth finds the row under that month.
                contentValues.put("monthYear", Long.valueOf(missingDate.getTime() / 1000));
                goal.id = writableDatabase.insertWithOnConflict("goals", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * Works like getMonthlySummaryAt, but the goal comes from getLatestGoal, so a month without a
     * goal gets a copy of the newest goal inserted first.
     */
    public MonthGoal getMonthlySummary(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Goal latestGoal = getLatestGoal(instance.get(Calendar.MONTH) + 1, instance.get(Calendar.YEAR));
        double monthlyRate = latestGoal.annualRate / 100.0d / 12.0d;
        int periods = latestGoal.periods;
        double target = latestGoal.target;
        double presentValue = -latestGoal.initialBalance;
        return new MonthGoal(date, -FinanceUtils.payment(monthlyRate, periods, presentValue, target, true), getMonthlyContributions(date));
    }

    /**
     * Gives the percentage of targetGoal's target held by goal's balance. For example, 25000 of
     * 100000 gives 25.0. A 0/0 division gives NaN, which is returned as 0.
     */
    public final double getSavedPercent(Goal goal, Goal targetGoal) {
        double percent;
        try {
            // Dividing a nonzero balance by a target of 0 gives Infinity, which is returned as is;
            // double division does not throw.
            percent = (goal.wealthBalance * 100.0d) / targetGoal.target;
        } catch (Exception e) {
            e.printStackTrace();
            percent = 0.0d;
        }
        return Double.isNaN(percent) ? 0.0d : percent;
    }

    /** Builds one summary per month from the latest goal's start month up to the current month. */
    public ArrayList<MonthGoal> getMonthlySummaries() {
        Calendar now = Calendar.getInstance();
        // The current month's goal supplies the start date; getLatestGoal may insert it as a copy
        // for this month.
        Goal latestGoal = getLatestGoal(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        ArrayList<MonthGoal> arrayList = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance.setTime(latestGoal.startDate);
        now.setTime(DateUtils.normalizeDate(new Date()));
        instance2.setTime(now.getTime());
        // Starts from the first day of the start month, so each step lands on a month's first day.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        // The do-while gives at least one summary even when the start month lies after today. The
        // loop stops once the next first of month is after the normalized current date. For a
        // start in January and today in March, it yields January, February and March, provided
        // March's first is not later than that date.
        do {
            arrayList.add(getMonthlySummaryAt(instance.getTime()));
            instance.add(Calendar.MONTH, 1);
        } while (instance.compareTo(instance2) <= 0);
        return arrayList;
    }

    /**
     * Sums amount over Save records dated within date's month, both bounds included; the aggregate
     * returns one row even for an empty month.
     */
    public final double getMonthlyContributions(Date date) {
        String start = String.valueOf(getMonthStart(date).getTime() / 1000);
        String end = String.valueOf(getMonthEnd(date).getTime() / 1000);
        Cursor rawQuery = this.database.rawQuery("SELECT SUM(amount) FROM records WHERE type=" + Transaction.Type.Save.code + " AND date BETWEEN ?  AND ?", new String[]{start, end}, null);
        if (!rawQuery.moveToFirst()) {
            return 0.0d;
        }
        double d = rawQuery.getDouble(0);
        rawQuery.close();
        return d;
    }

    /**
     * Spreads monthGoal.target evenly over the days of the current month and returns the share up
     * to today; for a target of 300 in a 30-day month on day 10 this gives 100. It uses today's
     * date, not monthGoal.date.
     */
    public double getProratedAmount(MonthGoal monthGoal) {
        Calendar instance = Calendar.getInstance();
        return (monthGoal.target / ((double) instance.getActualMaximum(Calendar.DAY_OF_MONTH))) * ((double) instance.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public synchronized void close() {
        // After the connection closes, instance is cleared so getInstance builds a fresh helper
        // and reopens the database.
        super.close();
        instance = null;
    }
}
