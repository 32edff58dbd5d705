package app.model;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class Reminder {
    public Reminder(int dayOfWeek, int hour, int minute, boolean enabled) {
        this.minute = minute;
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.enabled = enabled;
    }

    /**
     * The column order is day, hour, enabled, minute, which differs from the constructor order.
     * Only a stored 1 counts as enabled.
     */
    public static Reminder fromCursor(Cursor cursor) {
        int dayOfWeek = cursor.getInt(0);
        int hour = cursor.getInt(1);
        boolean enabled = cursor.getInt(2) == 1;
        int minute = cursor.getInt(3);
        return new Reminder(dayOfWeek, hour, minute, enabled);
    }

    /**
     * returns the next Date object based on the current time
     */
    public Date nextOccurrence() {
        // Places the reminder time in the current week. If that moment is already past, it moves
        // one week ahead, so the result is never before now; e.g. a Monday 09:00 reminder checked
        // on Monday at 10:00 gives the next Monday.
        Calendar now = Calendar.getInstance();
        Calendar ret = Calendar.getInstance();
        ret.set(Calendar.HOUR_OF_DAY, this.hour);
        ret.set(Calendar.DAY_OF_WEEK, this.dayOfWeek);
        ret.set(Calendar.MINUTE, this.minute);
        ret.set(Calendar.SECOND, 0);
        ret.set(Calendar.MILLISECOND, 0);
        if (ret.before(now)) {
            ret.add(Calendar.DAY_OF_WEEK, 7);
        }
        return ret.getTime();
    }

    /**
     * those are the day of week constants within java.util.Calendar:
     * Calendar. MONDAY
     * Calendar. TUESDAY
     * Calendar. WEDNESDAY
     * Calendar. THURSDAY
     * Calendar. FRIDAY
     * Calendar. SATURDAY
     * Calendar. SUNDAY
     * */

    @SerializedName("a")
    @Expose
    public int dayOfWeek;

    @SerializedName("b")
    @Expose
    public boolean enabled;

    @SerializedName("c")
    @Expose
    public int hour;

    @SerializedName("d")
    @Expose
    public int minute;
}
