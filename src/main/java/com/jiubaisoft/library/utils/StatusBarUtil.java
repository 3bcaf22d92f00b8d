/*
 * Adjusts the window's system UI flags, and the content root's fitsSystemWindows, for pages drawn
 * under the status bar.
 */
package com.jiubaisoft.library.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {
    /**
     * dark true gives dark status bar icons, for a light page behind them.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR sets and AND-NOT clears only the light-status-bar bit, so all other flags keep their
        // values.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's inflated layout. Before
        // setContentView there is no child, so the content frame itself gets the flag.
        if (content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(fits);
        else content.setFitsSystemWindows(fits);
    }
}
