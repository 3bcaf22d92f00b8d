// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry serves.
package com.lcodecore.tkrefreshlayout;

/** Told by a header or bottom view that its finishing display is over, so the layout can close it. */
public interface OnAnimEndListener {
    void onAnimEnd();
}
