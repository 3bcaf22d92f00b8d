package com.example.millennium_student.utils;

import android.util.Log;

/**
 * Logs debug messages under one fixed tag, so they can be filtered together.
 */
public class LogUtils {
    private static final String TAG = "millennium";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
