/*
 * Models a savings goal: a target amount, a start date and a target date derived from a birthday
 * plus an age, and the running balances. Rows are turned into goals by fromCursor or
 * fromCursorPartial, which convert stored second timestamps to milliseconds. normalizePeriods
 * recomputes the target date and the month count from today. saved and remain have no Gson
 * annotations, so an expose-only Gson export skips them.
 */
package app.model;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;

public class Goal {

    @SerializedName("a")
    @Expose
    public int ageToTarget;
    @SerializedName("b")
    @Expose
    public double annualRate;
    @SerializedName("c")
    @Expose
    public Date birthday;
    @SerializedName("d")
    @Expose
    public long id;
    @SerializedName("e")
    @Expose
    public int periods;
    public double remain;
    public double saved;
    @SerializedName("f")
    @Expose
    public Date startDate;
    @SerializedName("g")
    @Expose
    public double target;
    @SerializedName("h")
    @Expose
    public Date targetDate;
    @SerializedName("i")
    @Expose
    public double wealthBalance;
    @SerializedName("j")
    @Expose
    public Date date;
    @SerializedName("k")
    @Expose
    public double initialBalance;

    /**
     * Full constructor used by both cursor readers; it sets every field, saved and remain
     * included.
     */
    public Goal(long id, double target, double saved, double remain, Date startDate, Date targetDate, Date birthday, int ageToTarget, int periods, double annualRate, double wealthBalance, Date date, double initialBalance) {
        this.id = id;
        this.target = target;
        this.saved = saved;
        this.remain = remain;
        this.startDate = startDate;
        this.birthday = birthday;
        this.ageToTarget = ageToTarget;
        this.periods = periods;
        this.annualRate = annualRate;
        this.wealthBalance = wealthBalance;
        this.targetDate = targetDate;
        this.date = date;
        this.initialBalance = initialBalance;
    }

    /**
     * Same as the full constructor except saved and remain, which keep their default of 0.
     */
    public Goal(long id, double target, Date startDate, Date targetDate, Date birthday, int ageToTarget, int periods, double annualRate, double wealthBalance, Date date, double initialBalance) {
        this.id = id;
        this.target = target;
        this.startDate = startDate;
        this.birthday = birthday;
        this.ageToTarget = ageToTarget;
        this.periods = periods;
        this.annualRate = annualRate;
        this.wealthBalance = wealthBalance;
        this.targetDate = targetDate;
        this.date = date;
        this.initialBalance = initialBalance;
    }

    /**
     * Creates a goal that has not been stored yet: its id is -1, its start date and date are now,
     * and initialBalance starts equal to wealthBalance. targetDate and periods stay unset until
     * normalizePeriods runs.
     */
    public Goal(double target, Date birthday, int ageToTarget, double annualRate, double wealthBalance) {
        this.id = -1;
        this.target = target;
        this.birthday = birthday;
        this.ageToTarget = ageToTarget;
        this.annualRate = annualRate;
        this.wealthBalance = this.initialBalance = wealthBalance;
        this.startDate = new Date();
        this.date = new Date();
    }

    /**
     * Expects at least 13 columns in the order read below. Columns 2, 3, 4 and 9 hold seconds, so
     * they are multiplied by 1000 for Date.
     */
    public static Goal fromCursor(Cursor cursor) {
        long id = (cursor.getLong(0));

        double target = cursor.getDouble(1);
        Date startDate = new Date(cursor.getLong(2) * 1000);
        Date targetDate = new Date(cursor.getLong(3) * 1000);
        Date birthday = new Date(cursor.getLong(4) * 1000);
        int ageToTarget = cursor.getInt(5);
        int periods = cursor.getInt(6);
        double annualRate = cursor.getDouble(7);
        double wealthBalance = cursor.getDouble(8);
        Date date = new Date(cursor.getLong(9) * 1000);
        double initialBalance = cursor.getDouble(10);
        double saved = cursor.getDouble(11);
        double remain = cursor.getDouble(12);

        return new Goal(id, target, saved, remain, startDate, targetDate, birthday, ageToTarget,
                periods, annualRate, wealthBalance, date, initialBalance);
    }

    /**
     * Reads only columns 0 to 9. Column 8 fills both wealthBalance and initialBalance, and saved
     * and remain are set to 0.
     */
    public static Goal fromCursorPartial(Cursor cursor) {
        long id = (cursor.getLong(0));

        double target = cursor.getDouble(1);
        Date startDate = new Date(cursor.getLong(2) * 1000);
        Date targetDate = new Date(cursor.getLong(3) * 1000);
        Date birthday = new Date(cursor.getLong(4) * 1000);
        int ageToTarget = cursor.getInt(5);
        int periods = cursor.getInt(6);
        double annualRate = cursor.getDouble(7);
        double wealthBalance;
        double initialBalance = wealthBalance = cursor.getDouble(8);
        Date date = new Date(cursor.getLong(9) * 1000);
        double saved = 0d;
        double remain = saved;

        return new Goal(id, target, saved, remain, startDate, targetDate, birthday, ageToTarget,
                periods, annualRate, wealthBalance, date, initialBalance);
    }

    /**
     * The ratio is not clamped, so a balance above the target gives more than 1. A zero target
     * gives infinity, or NaN when the balance is also zero.
     */
    public float getProgress() {
        return (float) (wealthBalance / target);
    }

    /**
     * Needs birthday and startDate set. The target date is the birthday moved forward by
     * ageToTarget years, and periods counts the months from today's normalized date to it.
     */
    public void normalizePeriods() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthday);
        calendar.add(Calendar.YEAR, ageToTarget);
        targetDate = DateUtils.normalizeDate(calendar.getTime());
        date = DateUtils.normalizeDate(new Date());
        periods = DateUtils.monthsBetween(date, targetDate);
        Log.i("Goal", "normalize: PERIODS = "+periods);
        startDate = DateUtils.normalizeDate(startDate);
        targetDate = DateUtils.normalizeDate(targetDate);
        birthday = DateUtils.normalizeDate(birthday);
    }

    @Override
    public String toString() {
        return "Goal{" +
                "ageToTarget=" + ageToTarget +
                ", annualRate=" + annualRate +
                ", birthday=" + birthday +
                ", id=" + id +
                ", periods=" + periods +
                ", remain=" + remain +
                ", saved=" + saved +
                ", startDate=" + startDate +
                ", target=" + target +
                ", targetDate=" + targetDate +
                ", wealthBalance=" + wealthBalance +
                ", date=" + date +
                '}';
    }

}
