/*
 * Labels only axis ticks whose integer part is a nonzero multiple of 20: 40 or 40.7 shows "40",
 * while 0 and 30 show an empty string.
 */
package app.goal.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class TickLabelFormatter implements IAxisValueFormatter {
    /**
     * The formatter holds no state, so this one shared instance can serve every axis.
     */
    public static final IAxisValueFormatter INSTANCE = new TickLabelFormatter();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return ((int) value) % 20 == 0 && value != 0 ? Integer.toString((int) value) : "";
    }
}
