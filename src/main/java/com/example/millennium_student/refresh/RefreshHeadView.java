/*
 * A TextView that serves as the refresh layout's header: the layout calls these callbacks as the
 * user pulls, releases, refreshes and finishes, and each callback only swaps the label, so the
 * header's size and drawing come from TextView.
 */
package com.example.millennium_student.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/** The pull-to-refresh header: a line of text that follows the pull. */
public class RefreshHeadView extends TextView implements IHeaderView {
    public RefreshHeadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction of 0.6 keeps the pull prompt, while a fraction of 1.0 or more shows the
        // release prompt.
        setText(fraction >= 1 ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        setText("下拉刷新");
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
        // The listener is called at once because the header plays no finish animation of its own.
        listener.onAnimEnd();
    }

    @Override
    public void reset() {
        setText("下拉刷新");
    }
}
