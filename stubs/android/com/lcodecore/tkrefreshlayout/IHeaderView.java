// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry serves.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The view shown above the content while it is pulled down. fraction is the pulled distance divided
 * by headHeight: at 1 or more, releasing starts a refresh.
 */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** Released before reaching headHeight: no refresh, the header closes. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** The refresh has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh is over; call listener.onAnimEnd() when the header may close. */
    void onFinish(OnAnimEndListener listener);

    /** The header has closed. */
    void reset();
}
