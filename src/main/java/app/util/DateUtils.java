/*
 * Static helpers used by the screens. They format amounts and dates as display text in the default
 * locale, cut a date to its day or compare dates by calendar month, write times into
 * ContentValues, and set the colour or visibility of two views. The methods keep no state and need
 * no call order. The date methods each build a fresh Calendar from Calendar.getInstance, so their
 * results follow the device's time zone and locale at the moment of the call.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, amount and small view helpers shared by the screens.
 */
public final class DateUtils {

    /**
     * The currency symbol goes before the amount, which has two decimals and grouping in the
     * default locale; e.g. 1234.5 with "$" gives "$1,234.50".
     */
    public static String formatAmount(double amount, String currency, Context context) {
        // A new NumberFormat is made on each call; setting both the minimum and the maximum to 2
        // pads short fractions and rounds longer ones to two digits.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return currency + format.format(amount);
    }

    /**
     * The pattern is a string resource, e.g. R.string.format_short_month.
     */
    public static String formatDate(Date date, int patternRes, Context context) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads;
        // the pattern is looked up in the context's resources each time.
        return new SimpleDateFormat(context.getString(patternRes), Locale.getDefault()).format(date);
    }

    /**
     * True when the text holds any right-to-left character, such as an Arabic currency symbol.
     */
    public static boolean isRtlText(String text) {
        // ANYRTL_LTR scans the whole string, and text with no strong direction counts as
        // left-to-right.
        return TextDirectionHeuristics.ANYRTL_LTR.isRtl(text, 0, text.length());
    }

    /**
     * Gives -1 for text that is no number, the empty string included.
     */
    public static double parseAmount(String text) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms like "1e3"; a null
            // text throws NullPointerException, which this catch does not take.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The selection arguments for an "id = ?" clause.
     */
    public static String[] idArgs(long id) {
        return new String[]{String.valueOf(id)};
    }

    /**
     * The same day at 00:00:00.001, the time the screens give to month starts, so a day and a
     * month start on it compare equal.
     */
    public static Date normalizeDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Only the time fields change, so the year, month and day stay as the date had them in the
        // default time zone.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 1);
        return calendar.getTime();
    }

    /**
     * Counts the calendar months from start to end with both ends included, so the same month
     * gives 1 and January to March gives 3.
     */
    public static int monthsBetween(Date start, Date end) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        from.setTime(start);
        to.setTime(end);
        // Calendar.MONTH counts from 0, but that cancels in the difference. From November of one
        // year to February of the next gives 1 * 12 + 1 - 10 + 1 = 4, and an end month before the
        // start month gives 0 or less.
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH) + 1;
    }

    /**
     * The years are compared as well, so the same month in two different years does not match.
     */
    public static boolean isSameMonth(Date date, Date other) {
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        first.setTime(date);
        second.setTime(other);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    /**
     * Puts the time divided by divisor; a divisor of 1000 stores whole seconds.
     */
    public static void putTime(Date date, long divisor, ContentValues values, String key) {
        // Integer division truncates, so 1999 ms with divisor 1000 stores 1; this is the same
        // seconds scale that restoreBackup writes for goal dates.
        values.put(key, date.getTime() / divisor);
    }

    /**
     * Colours the picker's selection dividers, which otherwise take the theme's colour.
     */
    public static void applyPickerColor(NumberPicker picker, int colorRes) {
        try {
            // The divider drawable is a private NumberPicker field reached by reflection; when the
            // field is missing or cannot be set, the stack trace is printed and the picker keeps
            // its divider.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(ContextCompat.getColor(picker.getContext(), colorRes)));
            // invalidate makes the picker redraw at once with the new drawable.
            picker.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad shows unless the purchase is recorded.
     */
    public static void setAdVisibility(View adView, boolean isPurchase, Context context) {
        // GONE also frees the space the ad took in the layout, unlike INVISIBLE.
        adView.setVisibility(isPurchase ? View.GONE : View.VISIBLE);
    }
}
