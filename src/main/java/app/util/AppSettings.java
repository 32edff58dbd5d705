/*
 * Reads display settings from the default SharedPreferences, formatting dates and giving the
 * currency symbol, through one lazily created shared instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base.BasePreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppSettings extends BasePreferences {

    public static AppSettings instance;

    public String formatDate(Date date) {
        // With no stored pattern "dd/MM/yyyy" is used; a new SimpleDateFormat in the default
        // locale is built on each call.
        final String format = preferences.getString(Keys.DATE_FORMAT, "dd/MM/yyyy");
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public String getCurrency() {
        final String currency = preferences.getString(Keys.CURRENCY, "$");
        // The default is "$", and a stored "None" becomes an empty string so no symbol is shown.
        return currency.equals("None") ? "" : currency;
    }

    public AppSettings(SharedPreferences preferences) {
        super(preferences);
    }

    public static AppSettings getInstance(Context context) {
        // The first call's context supplies the preferences; later calls return that same instance
        // whatever context they pass.
        if (instance == null) {
            instance = new AppSettings(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return instance;
    }

    public static class Keys {
        static final String DATE_FORMAT = "KEY_DATE_FORMAT";
        static final String CURRENCY = "KEY_CURRENCY";
    }
}
