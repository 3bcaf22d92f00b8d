/*
 * Connects VipFragment's fields to the views in its layout by id, and routes clicks on time_ll,
 * xufei and back to the fragment's onViewClicked. The constructor does all lookups at once against
 * the inflated root, and a missing id or a wrong view type makes the required lookup throw. unbind
 * reverses the work by nulling every field and removing the three listeners.
 */
package com.example.millennium_student.ui.food.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which makes a second unbind call throw.
   */
  private VipFragment target;

  /**
   * Keeps the time_ll view so its listener can be removed in unbind.
   */
  private View view7f080338;

  /**
   * Keeps the xufei view for the same listener removal.
   */
  private View view7f0803c0;

  /**
   * Keeps the back view, which has no fragment field and is held only for listener removal.
   */
  private View view7f08005e;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // One lookup serves both the field and the click listener.
    view7f080338 = Utils.findRequiredView(source, R.id.time_ll, "field 'timeLl' and method 'onViewClicked'");
    target.timeLl = Utils.castView(view7f080338, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so
    // fast double taps do not open the popup twice.
    view7f080338.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.savePrice = Utils.findRequiredViewAsType(source, R.id.save_price, "field 'savePrice'", TextView.class);
    target.saveLl = Utils.findRequiredViewAsType(source, R.id.save_ll, "field 'saveLl'", LinearLayout.class);
    view7f0803c0 = Utils.findRequiredView(source, R.id.xufei, "field 'xufei' and method 'onViewClicked'");
    target.xufei = Utils.castView(view7f0803c0, R.id.xufei, "field 'xufei'", TextView.class);
    view7f0803c0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.quanRecycle = Utils.findRequiredViewAsType(source, R.id.quan_recycle, "field 'quanRecycle'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.jiaRecycle = Utils.findRequiredViewAsType(source, R.id.jia_recycle, "field 'jiaRecycle'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // Back is bound only to the click method; the fragment keeps no field for it.
    view7f08005e = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f08005e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds its old views once the view is gone.
    target.titleRl = null;
    target.img = null;
    target.name = null;
    target.time = null;
    target.timeLl = null;
    target.savePrice = null;
    target.saveLl = null;
    target.xufei = null;
    target.num = null;
    target.quanRecycle = null;
    target.text = null;
    target.jiaRecycle = null;
    target.parent = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f080338.setOnClickListener(null);
    view7f080338 = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
  }
}
