/*
 * Wires ExpressActivity's views in the ButterKnife way. Each required view is looked up in a
 * source view, cast to its field's type and stored on the activity, and each clickable one gets a
 * DebouncingOnClickListener that forwards to onViewClicked. Clickable views are also kept in this
 * object's own fields, because unbind detaches their listeners after clearing the activity's
 * fields. The activity's content must be set before construction, since every lookup here is
 * required. After unbind the binding cannot be used again.
 */
package com.example.millennium_student.ui.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

/**
 * Binds ExpressActivity's layout views to its fields and sends all of its clicks, including the
 * "order" and "agreement" views that have no field, to onViewClicked. Call unbind exactly once.
 */
public class ExpressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how unbind detects a second call.
     */
    private ExpressActivity target;
    /**
     * Kept only for unbind, which clears the activity's fields first and needs these references to
     * remove the listeners afterwards. For order and agreement, which have no activity field,
     * these are the only references.
     */
    private View viewBack;
    private View viewOrder;
    private View viewJi;
    private View viewQu;
    private View viewShouRl1;
    private View viewShouRl2;
    private View viewQuRl1;
    private View viewQuRl2;
    private View viewSmall;
    private View viewBig;
    private View viewCode;
    private View viewCouponRl;
    private View viewCheck;
    private View viewGuding;
    private View viewShishi;
    private View viewRemarkRl;
    private View viewConfirm;
    private View viewAgreement;

    @UiThread
    public ExpressActivity_ViewBinding(ExpressActivity target) {
        // Searches from the window's decor view, so the whole window is covered. The layout must
        // already be set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
        this.target = target;
        // One local is reused for every lookup. Each clickable view is copied into its own field
        // before the next lookup overwrites it.
        View view;
        // The description string only feeds the error message thrown when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field description
        // on a mismatch. A layout change to another widget type therefore fails here, at bind
        // time.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs the re-enable it posts after the first. A fast double tap therefore
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every view shares this one handler and passes in the clicked view, so
                // onViewClicked must tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.big, "field 'big' and method 'onViewClicked'");
        target.big = Utils.castView(view, R.id.big, "field 'big'", TextView.class);
        viewBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // check, code and confirm follow the same pattern of find, cast, store and listen; only
        // the id and widget type differ.
        view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
        target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
        target.code = Utils.castView(view, R.id.code, "field 'code'", ImageView.class);
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // coupon gets no listener; clicks for the coupon row come through coupon_rl, bound next.
        target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.coupon_rl, "field 'couponRl' and method 'onViewClicked'");
        target.couponRl = Utils.castView(view, R.id.coupon_rl, "field 'couponRl'", RelativeLayout.class);
        viewCouponRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guding, "field 'guding' and method 'onViewClicked'");
        target.guding = Utils.castView(view, R.id.guding, "field 'guding'", ImageView.class);
        viewGuding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ji, "field 'ji' and method 'onViewClicked'");
        target.ji = Utils.castView(view, R.id.ji, "field 'ji'", ImageView.class);
        viewJi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and cast in one
        // step and leaves no listener to remove later.
        target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qu, "field 'qu' and method 'onViewClicked'");
        target.qu = Utils.castView(view, R.id.qu, "field 'qu'", ImageView.class);
        viewQu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qu_rl1, "field 'quRl1' and method 'onViewClicked'");
        target.quRl1 = Utils.castView(view, R.id.qu_rl1, "field 'quRl1'", RelativeLayout.class);
        viewQuRl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qu_rl2, "field 'quRl2' and method 'onViewClicked'");
        target.quRl2 = Utils.castView(view, R.id.qu_rl2, "field 'quRl2'", RelativeLayout.class);
        viewQuRl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These are also display-only: unbind nulls them but has no listener to detach.
        target.quText1 = Utils.findRequiredViewAsType(source, R.id.qu_text1, "field 'quText1'", TextView.class);
        target.quText2 = Utils.findRequiredViewAsType(source, R.id.qu_text2, "field 'quText2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.remark_rl, "field 'remarkRl' and method 'onViewClicked'");
        target.remarkRl = Utils.castView(view, R.id.remark_rl, "field 'remarkRl'", RelativeLayout.class);
        viewRemarkRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shishi, "field 'shishi' and method 'onViewClicked'");
        target.shishi = Utils.castView(view, R.id.shishi, "field 'shishi'", ImageView.class);
        viewShishi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shou_rl1, "field 'shouRl1' and method 'onViewClicked'");
        target.shouRl1 = Utils.castView(view, R.id.shou_rl1, "field 'shouRl1'", RelativeLayout.class);
        viewShouRl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shou_rl2, "field 'shouRl2' and method 'onViewClicked'");
        target.shouRl2 = Utils.castView(view, R.id.shou_rl2, "field 'shouRl2'", RelativeLayout.class);
        viewShouRl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shouText1 = Utils.findRequiredViewAsType(source, R.id.shou_text1, "field 'shouText1'", TextView.class);
        target.shouText2 = Utils.findRequiredViewAsType(source, R.id.shou_text2, "field 'shouText2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.small, "field 'small' and method 'onViewClicked'");
        target.small = Utils.castView(view, R.id.small, "field 'small'", TextView.class);
        viewSmall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // wantJi and wantQu are bound as LinearLayout with no listener.
        target.wantJi = Utils.findRequiredViewAsType(source, R.id.want_ji, "field 'wantJi'", LinearLayout.class);
        target.wantQu = Utils.findRequiredViewAsType(source, R.id.want_qu, "field 'wantQu'", LinearLayout.class);
        // order has a listener but no activity field, so its description names only the method,
        // and viewOrder is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // agreement is also listener-only and is the last binding. A missing agreement id
        // therefore aborts construction after every activity field has already been set.
        view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be nulled before the activity's fields are cleared.
        ExpressActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching the
        // views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest so that any later call fails at the check above.
        this.target = null;
        // Drops the activity's references to every bound view, display-only ones included, so
        // those fields read null after unbind.
        target.back = null;
        target.big = null;
        target.check = null;
        target.code = null;
        target.confirm = null;
        target.coupon = null;
        target.couponRl = null;
        target.guding = null;
        target.ji = null;
        target.name1 = null;
        target.name2 = null;
        target.parent = null;
        target.price = null;
        target.qu = null;
        target.quRl1 = null;
        target.quRl2 = null;
        target.quText1 = null;
        target.quText2 = null;
        target.recyclerView = null;
        target.remark = null;
        target.remarkRl = null;
        target.shishi = null;
        target.shouRl1 = null;
        target.shouRl2 = null;
        target.shouText1 = null;
        target.shouText2 = null;
        target.small = null;
        target.wantJi = null;
        target.wantQu = null;
        // Each listener is removed before its reference is dropped. The debouncing listeners
        // capture target, so a view that outlives this binding would otherwise still call into the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewJi.setOnClickListener(null);
        viewJi = null;
        viewQu.setOnClickListener(null);
        viewQu = null;
        viewShouRl1.setOnClickListener(null);
        viewShouRl1 = null;
        viewShouRl2.setOnClickListener(null);
        viewShouRl2 = null;
        viewQuRl1.setOnClickListener(null);
        viewQuRl1 = null;
        viewQuRl2.setOnClickListener(null);
        viewQuRl2 = null;
        viewSmall.setOnClickListener(null);
        viewSmall = null;
        viewBig.setOnClickListener(null);
        viewBig = null;
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewCouponRl.setOnClickListener(null);
        viewCouponRl = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewGuding.setOnClickListener(null);
        viewGuding = null;
        viewShishi.setOnClickListener(null);
        viewShishi = null;
        viewRemarkRl.setOnClickListener(null);
        viewRemarkRl = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
    }
}
