// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry serves.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout around one scrolling child. Pulling the child down when it is at its top shows the header
 * view; releasing it at headHeight or further calls onRefresh. Pulling up when the child is at its end
 * shows the bottom view the same way and calls onLoadMore. The header or bottom view stays open until
 * finishRefreshing() or finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final float headHeight;
    private final float maxHeadHeight;
    private final int touchSlop;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private float downY;
    /** Direction of the pull under way: 1 down, -1 up, 0 none. */
    private int pull;
    private float offset;
    private boolean refreshing;
    private boolean loading;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        setOffset(offset);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        setOffset(offset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** Opens the header and calls onRefresh, as a completed pull down does. */
    public void startRefresh() {
        if (loading && bottom != null) {
            bottom.reset();
        }
        loading = false;
        refreshing = true;
        setOffset(headHeight);
        if (header != null) {
            header.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        final IHeaderView h = header;
        if (h == null) {
            setOffset(0);
            return;
        }
        h.onFinish(() -> {
            if (!refreshing && !loading) {
                setOffset(0);
                h.reset();
            }
        });
    }

    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        final IBottomView b = bottom;
        if (b == null) {
            setOffset(0);
            return;
        }
        b.onFinish(() -> {
            if (!refreshing && !loading) {
                setOffset(0);
                b.reset();
            }
        });
    }

    private void startLoadmore() {
        loading = true;
        setOffset(-headHeight);
        if (bottom != null) {
            bottom.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (action == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = direction(event.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (pull == 0) {
                    pull = direction(dy);
                }
                if (pull != 0) {
                    dragTo(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    release();
                }
                pull = 0;
                break;
        }
        return true;
    }

    /** 1 if a move of dy starts a pull down, -1 a pull up, 0 if it is left to the child. */
    private int direction(float dy) {
        // Every pull past touchSlop at an end of the child starts a refresh or load-more here; the
        // library can turn either one off with setEnableRefresh(false) or
        // setEnableLoadmore(false), which this stub cannot.
        if (refreshing || loading) {
            return 0;
        }
        View content = content();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    /**
     * The content jumps straight to each offset here, and to 0 in release and the finish
     * callbacks, with no easing; TwinklingRefreshLayout animates its header and bottom view open
     * and closed.
     */
    private void dragTo(float dy) {
        float o = Math.max(-maxHeadHeight, Math.min(maxHeadHeight, dy / 2));
        if (pull > 0) {
            setOffset(Math.max(0, o));
            if (header != null) {
                header.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
            }
        } else {
            setOffset(Math.min(0, o));
            if (bottom != null) {
                bottom.onPullingUp(-offset / headHeight, maxHeadHeight, headHeight);
            }
        }
    }

    private void release() {
        float fraction = Math.abs(offset) / headHeight;
        if (fraction >= 1) {
            if (pull > 0) {
                startRefresh();
            } else {
                startLoadmore();
            }
            return;
        }
        if (pull > 0 && header != null) {
            header.onPullReleasing(fraction, maxHeadHeight, headHeight);
        } else if (pull < 0 && bottom != null) {
            bottom.onPullReleasing(fraction, maxHeadHeight, headHeight);
        }
        setOffset(0);
        if (header != null) {
            header.reset();
        }
        if (bottom != null) {
            bottom.reset();
        }
    }

    /** Moves the content by o (down if positive) and the header or bottom view along with it. */
    private void setOffset(float o) {
        offset = o;
        View content = content();
        if (content != null) {
            content.setTranslationY(o);
        }
        if (header != null) {
            header.getView().setTranslationY(o - headHeight);
            header.getView().setVisibility(o > 0 ? VISIBLE : INVISIBLE);
        }
        if (bottom != null) {
            bottom.getView().setTranslationY(o + headHeight);
            bottom.getView().setVisibility(o < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** The scrolling child: the first child that is neither the header nor the bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (bottom == null || child != bottom.getView())) {
                return child;
            }
        }
        return null;
    }
}
