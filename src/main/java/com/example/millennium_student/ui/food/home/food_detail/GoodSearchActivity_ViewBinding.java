/*
 * Binds the activity's views by id to its fields and routes taps on back, search_edit, shop_rl and
 * pay to onViewClicked. The constructor must run after the layout is set, and unbind undoes every
 * assignment and listener, and may run only once.
 */
package com.example.millennium_student.ui.food.home.food_detail;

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

public class GoodSearchActivity_ViewBinding implements Unbinder {
  private GoodSearchActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can detach it.
   */
  private View view7f08005e;

  private View view7f0802b3;

  private View view7f0802d1;

  private View view7f08022d;

  @UiThread
  public GoodSearchActivity_ViewBinding(GoodSearchActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSearchActivity_ViewBinding(final GoodSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an error built from the description string when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f08005e = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", TextView.class);
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_rl, "field 'shopRl' and method 'onViewClicked'");
    target.shopRl = Utils.castView(view, R.id.shop_rl, "field 'shopRl'", RelativeLayout.class);
    view7f0802d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSearchActivity target = this.target;
    // Clearing target marks the bindings as released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.back = null;
    target.search = null;
    target.searchEdit = null;
    target.searchRl = null;
    target.recyclerView = null;
    target.shopImg = null;
    target.allNum = null;
    target.shopRl = null;
    target.allPrice = null;
    target.pay = null;
    target.bottomLl = null;
    target.parent = null;

    // Listeners are detached so the views no longer reference the activity through the click
    // callbacks.
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f0802d1.setOnClickListener(null);
    view7f0802d1 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
  }
}
