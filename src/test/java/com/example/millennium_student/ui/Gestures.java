/*
 * Static helpers that drive Robolectric views the way a user would: synthetic touch drags, binding
 * list rows outside layout, reading texts and counts, and finding the latest popup. Each action
 * then idles the main looper, so the callbacks it posted have run before the test asserts.
 */
package com.example.millennium_student.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** Finger gestures and list rows for the start/home/mine tests. */
public class Gestures {
    /** Drags the layout by 300 dp, down (refresh) or up (load more), as a finger does. */
    public static void pull(View layout, boolean down) {
        // Pixels per dp, negated for an upward drag; at density 2 the 300 dp drag covers 600 px.
        float d = layout.getResources().getDisplayMetrics().density * (down ? 1 : -1);
        long t = SystemClock.uptimeMillis();
        // All events share downTime t and start at y 400 px. A 20 dp step comes before the full
        // move, so the layout sees a drag under way before the release.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400 + 20 * d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400 + 300 * d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400 + 300 * d, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView list, int position) {
        // A fresh holder is created and bound, so rows that are off screen or not yet laid out can
        // still be read; the holder is never attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static void tap(RecyclerView list, int position) {
        // The click reaches whatever listener the binding set on the row view.
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the screen that a started last, or null. */
    public static String opened(Activity a) {
        // Pops the started intent, so each opened screen is reported only once.
        android.content.Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // Any TextView subclass works here, such as EditText or Button.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the list id, -1 before it has an adapter. */
    public static int count(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static PopupWindow popup() {
        // The most recent PopupWindow in the whole app, whichever screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static boolean popupShown() {
        // False when no popup has been shown yet.
        return popup() != null && popup().isShowing();
    }

    public static RecyclerView popupList() {
        // Returns null if the latest popup's content has no view with id recyclerView.
        return popup().getContentView().findViewById(com.example.millennium_student.R.id.recyclerView);
    }
}
