/*
 * A subclass of TimePickerDialog that passes every constructor argument through unchanged; its
 * onAttachedToWindow override only calls the superclass.
 */
package app.widget;

import android.app.TimePickerDialog;
import android.content.Context;

public class TimePickerDialogWrapper extends TimePickerDialog {

    public TimePickerDialogWrapper(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
