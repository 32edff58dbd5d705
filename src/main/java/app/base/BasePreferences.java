/*
 * Keeps the SharedPreferences given at construction in a final field, which is never reassigned
 * afterwards.
 */
package app.base;

import android.content.SharedPreferences;

/**
 * Holds the shared preferences that the settings classes read and write.
 */
public class BasePreferences {

    public final SharedPreferences preferences;

    public BasePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
