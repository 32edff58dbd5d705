/*
 * Axis label formatter that shows a value only when its integer part, truncated toward zero, is a
 * multiple of ten, and leaves every other label blank: 20.7 shows "20" and 15 shows nothing.
 */
package app.goal.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class WholeNumberFormatter implements IAxisValueFormatter {

  public static final IAxisValueFormatter INSTANCE = new WholeNumberFormatter();

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    return (int) value % 10 == 0 ? Integer.toString((int) value) : "";
  }
}
