/*
 * Acts as the footer of a tkrefreshlayout layout: getView hands the layout this TextView, and each
 * callback swaps its text by state. Pulling switches to the release text once fraction reaches 1,
 * releasing and reset restore the idle text, and startAnim shows the loading text.
 */
package com.example.millennium_student.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/** The load-more footer: a line of text that follows the pull up. */
public class LoadBottomView extends TextView implements IBottomView {
    public LoadBottomView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Opaque grey in Android's ARGB int form: alpha FF, and red, green and blue each 0x99.
        setTextColor(0xFF999999);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // For example, a fraction of 0.6 keeps the idle text and 1.0 shows the release text.
        setText(fraction >= 1 ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        setText("上拉加载更多");
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        setText("正在加载...");
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
        // Calls back at once with no animation, so the layout goes on without waiting.
        listener.onAnimEnd();
    }

    @Override
    public void reset() {
        setText("上拉加载更多");
    }
}
