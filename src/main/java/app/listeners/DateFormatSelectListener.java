/*
 * Saves the date format string picked from the adapter's list under KEY_DATE_FORMAT in the
 * preferences held by AppSettings.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.ui.list.DateFormatAdapter;
import app.util.AppSettings;

public final class DateFormatSelectListener implements AdapterView.OnItemClickListener {

    public final DateFormatAdapter adapter;
    public final AppSettings preferences;

    public DateFormatSelectListener(DateFormatAdapter adapter, AppSettings preferences) {
        this.adapter = adapter;
        this.preferences = preferences;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String dateFormat = adapter.getItem(position);

        // A null item is skipped and the saved format kept; any other string is stored exactly as
        // the adapter returns it.
        if(dateFormat != null) {
            SharedPreferences.Editor editor = preferences.preferences.edit();
            editor.putString("KEY_DATE_FORMAT", dateFormat);
            editor.apply();
        }
    }
}
