/*
 * Connects ExOrderDetailActivity's view fields to views found by id under a root view, sends
 * clicks on the back and pay views to its onViewClicked, and undoes all of this in unbind. The
 * one-argument constructor uses the activity's window decor view as the root. The two-argument
 * constructor does the lookups, and Utils throws if a required id is absent or has the wrong type.
 * unbind can succeed only once per binding: it clears the stored target first, so a second call
 * throws.
 */
package com.example.millennium_student.ui.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

/**
 * Keeps the target and the two clickable views, so that unbind can remove their listeners after it
 * has nulled the target's fields.
 */
public class ExOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. unbind uses this null as its already-cleared flag.
     */
    private ExOrderDetailActivity target;
    private View viewBack;
    private View viewPay;

    @UiThread
    public ExOrderDetailActivity_ViewBinding(ExOrderDetailActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's content
        // layout lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExOrderDetailActivity_ViewBinding(final ExOrderDetailActivity target, View source) {
        this.target = target;
        // If no view has this id, findRequiredView fails with the quoted description. A layout
        // missing the view therefore stops binding here rather than at first use.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Stored apart from target.back so that unbind can still reach the view and clear its
        // listener after the target field is nulled.
        this.viewBack = view;
        // The debouncing listener filters rapid repeat clicks before it calls doClick, so a double
        // tap does not reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Back and pay clicks both go to this one handler, which has to tell them apart by
                // the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step. A view of the wrong type in
        // the layout throws here.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.quText1 = Utils.findRequiredViewAsType(source, R.id.qu_text1, "field 'quText1'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.quRl1 = Utils.findRequiredViewAsType(source, R.id.qu_rl1, "field 'quRl1'", RelativeLayout.class);
        target.shouText1 = Utils.findRequiredViewAsType(source, R.id.shou_text1, "field 'shouText1'", TextView.class);
        target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
        target.shouRl1 = Utils.findRequiredViewAsType(source, R.id.shou_rl1, "field 'shouRl1'", RelativeLayout.class);
        target.wantJi = Utils.findRequiredViewAsType(source, R.id.want_ji, "field 'wantJi'", LinearLayout.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.cou = Utils.findRequiredViewAsType(source, R.id.cou, "field 'cou'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
        target.songType = Utils.findRequiredViewAsType(source, R.id.song_type, "field 'songType'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
        target.fuzhi = Utils.findRequiredViewAsType(source, R.id.fuzhi, "field 'fuzhi'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
        target.wanTime = Utils.findRequiredViewAsType(source, R.id.wan_time, "field 'wanTime'", TextView.class);
        // Same pattern as back: the view is found, cast, kept for unbind and given a debounced
        // click listener.
        View view2 = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
        target.pay = Utils.castView(view2, R.id.pay, "field 'pay'", TextView.class);
        this.viewPay = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
        target.codeRl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'codeRl'", RelativeLayout.class);
        target.cou_rl = Utils.findRequiredViewAsType(source, R.id.cou_rl, "field 'cou_rl'", RelativeLayout.class);
        target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the field can be cleared before the rest of the teardown.
        ExOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind call throw instead of repeating the teardown.
        this.target = null;
        target.back = null;
        target.titleText = null;
        target.titleRl = null;
        target.quText1 = null;
        target.name2 = null;
        target.quRl1 = null;
        target.shouText1 = null;
        target.name1 = null;
        target.shouRl1 = null;
        target.wantJi = null;
        target.weight = null;
        target.remark = null;
        target.cou = null;
        target.payType = null;
        target.songType = null;
        target.orderNo = null;
        target.order_status = null;
        target.fuzhi = null;
        target.time = null;
        target.payTime = null;
        target.wanTime = null;
        target.pay = null;
        target.orderCode = null;
        target.codeRl = null;
        target.cou_rl = null;
        target.nesView = null;
        // Removing the listeners drops the hold that the anonymous listeners keep on the activity
        // through the captured target.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPay.setOnClickListener(null);
        this.viewPay = null;
    }
}
