/*
 * Holds a date together with an amount and a float progression value; toString prints all three
 * fields.
 */
package app.model;

import java.util.Date;

public class ProgressionRecord {
    public Date date;
    public double amount;
    public float progression;

    public ProgressionRecord(Date date, double amount, float progression) {
        this.date = date;
        this.amount = amount;
        this.progression = progression;
    }

    @Override
    public String toString() {
        return "ProgressionRecord{" +
                "amount=" + amount +
                ", date=" + date +
                ", progression=" + progression +
                '}';
    }
}
