/*
 * Handles a date chosen in a date picker by writing it into a shared Calendar, enabling a separate
 * alert dialog's positive button and showing the formatted date in a text field. The field's tag
 * holds the Date object itself, so other code can read the value without parsing the displayed
 * text.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import app.util.AppSettings;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

  public DateSetListener(final Calendar calendar,
                         final AlertDialog dialog,
                         final TextView dateField,
                         final AppSettings formatter) {
    this.calendar = calendar;
    this.dialog = dialog;
    this.dateText = dateField;
    this.formatter = formatter;
  }

  @Override
  public void onDateSet(final DatePicker view, final int year, final int month,
                        final int dayOfMonth) {
    // Only the year, month and day change, so any time of day already on the calendar is kept. The
    // picker's month is zero-based, like Calendar's, so it is passed through unchanged.
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    dateText.setTag(calendar.getTime());
    dateText.setText(formatter.formatDate(calendar.getTime()));
  }

  public final Calendar calendar;
  public final AlertDialog dialog;
  public final TextView dateText;
  public final AppSettings formatter;
}
