/*
 * put picks the editor method from the value's class, and get picks the getter from the default's
 * class. A read must therefore pass a default of the same type that was written.
 */
package com.example.millennium_student.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session, kept in one preferences file. Values are stored by their type;
 * the session keys are all Strings.
 */
public class SPUtils {
    private static final String FILE = "settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // made right afterwards already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // If the key holds a value of another type, this throws ClassCastException; for example,
        // reading "userId", stored as "1", with a default of 0.
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // A null default takes this branch and returns null for a missing key.
        return sp.getString(key, (String) defaultValue);
    }
}
