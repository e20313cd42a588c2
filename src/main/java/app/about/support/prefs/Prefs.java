/*
 * Reads and writes typed values in the app's private preferences file named "prefs", reached
 * through the application instance. Puts use apply, so the next get sees the new value at once
 * while the disk write follows later.
 */
package app.about.support.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvavia.grecalculator.app.App;

/**
 * The app's stored settings, kept in its private SharedPreferences.
 */
public final class Prefs {
    public static final Prefs INSTANCE = new Prefs();

    /**
     * Looked up again on every call instead of cached, so the application instance must exist
     * before any get or put.
     */
    private SharedPreferences preferences() {
        return App.Companion.getInstance().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public int get(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
