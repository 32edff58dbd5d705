/*
 * Saves the currency picked from the adapter's list under the KEY_CURRENCY preference.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.ui.list.CurrencyAdapter;
import app.util.AppSettings;

public final class CurrencySelectListener implements AdapterView.OnItemClickListener {

    public final CurrencyAdapter adapter;
    public final AppSettings preferences;

    public CurrencySelectListener(CurrencyAdapter adapter, AppSettings preferences) {
        this.adapter = adapter;
        this.preferences = preferences;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String currency = adapter.getItem(position);

        // A null item is skipped, leaving the saved currency as it was.
        if(currency != null) {
            // The "None" entry is stored as an empty string, so an empty KEY_CURRENCY value stands
            // for no currency.
            if(currency.equals("None")) {
                currency = "";
            }
            SharedPreferences.Editor editor = preferences.preferences.edit();
            editor.putString("KEY_CURRENCY", currency);
            // apply writes in the background and does not report failure.
            editor.apply();
        }
    }
}
