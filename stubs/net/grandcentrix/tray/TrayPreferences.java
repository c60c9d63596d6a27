package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.WrongTypeException;

/**
 * Stand-in for the Tray library's TrayPreferences (net.grandcentrix.tray, served by no registry),
 * with only the members this project calls. A module is kept in the SharedPreferences file named
 * after it. Every value is stored as a string, so a value put with one type can be read back as a
 * string; a typed read of a value that does not parse throws WrongTypeException. The module's
 * version is stored with it, and onCreate, onUpgrade or onDowngrade runs when it is first opened or
 * opened with another version.
 */
public abstract class TrayPreferences {

    private static final String VERSION_KEY = "tray.version";

    private final SharedPreferences preferences;

    public TrayPreferences(Context context, String module, int version) {
        preferences = context.getApplicationContext().getSharedPreferences(module, Context.MODE_PRIVATE);
        int storedVersion = preferences.getInt(VERSION_KEY, 0);
        if (storedVersion == 0) {
            onCreate(version);
        } else if (storedVersion < version) {
            onUpgrade(storedVersion, version);
        } else if (storedVersion > version) {
            onDowngrade(storedVersion, version);
        }
        if (storedVersion != version) {
            preferences.edit().putInt(VERSION_KEY, version).commit();
        }
    }

    protected void onCreate(int initialVersion) {
    }

    protected void onUpgrade(int oldVersion, int newVersion) {
    }

    protected void onDowngrade(int oldVersion, int newVersion) {
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public float getFloat(String key, float defaultValue) {
        String value = preferences.getString(key, null);
        try {
            return value == null ? defaultValue : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
    }

    public int getInt(String key, int defaultValue) {
        String value = preferences.getString(key, null);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
    }

    public long getLong(String key, long defaultValue) {
        String value = preferences.getString(key, null);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
    }
}
