/*
 * Holds one month's saved amount against that month's target, keyed by a date.
 */
package app.model;

import java.util.Date;

public class MonthGoal {
    public Date date;
    public double saved;
    public double target;

    public MonthGoal(Date date, double target, double saved) {
        this.date = date;
        this.target = target;
        this.saved = saved;
    }

    /**
     * Example: saved 150 against target 100 gives 1, because the ratio is capped. A target of zero
     * or less reports full progress, 1.
     */
    public float getProgress() {
        return target > 0 ? (float) Math.min(saved / target, 1) : 1;
    }

    @Override
    public String toString() {
        return "MonthGoal{" +
                "date=" + date +
                ", saved=" + saved +
                ", target=" + target +
                '}';
    }
}
