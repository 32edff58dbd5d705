/*
 * Bundles the goals, transaction records and reminders with an export date for export as a single
 * object. Gson maps each exposed field to a one-letter JSON key. The title field carries neither
 * annotation, so a Gson instance that requires @Expose leaves it out. The empty constructor allows
 * an instance to be built before its fields are filled.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Backup {

    public Backup(List<Goal> goals, List<Transaction> records, List<Reminder> reminders, Date exportDate) {
        this.goals = goals;
        this.records = records;
        this.reminders = reminders;
        this.exportDate = exportDate;
    }

    public Backup() { }

    @SerializedName("a")
    @Expose
    public List<Goal> goals;
    @SerializedName("b")
    @Expose
    public List<Transaction> records;
    @SerializedName("c")
    @Expose
    public List<Reminder> reminders;
    @SerializedName("d")
    @Expose
    public Date exportDate;
    public String title;
}
