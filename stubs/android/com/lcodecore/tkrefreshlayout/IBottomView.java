// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry serves.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The view shown below the content while it is pulled up at its end. fraction is the pulled distance
 * divided by bottomHeight: at 1 or more, releasing starts loading more.
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Released before reaching bottomHeight: no loading, the bottom view closes. */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading more has started. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** Loading is over; call listener.onAnimEnd() when the bottom view may close. */
    void onFinish(OnAnimEndListener listener);

    /** The bottom view has closed. */
    void reset();
}
