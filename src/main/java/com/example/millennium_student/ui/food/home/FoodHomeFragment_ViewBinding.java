/*
 * Binds FoodHomeFragment's view fields from the fragment's layout root, passed in as source. Five
 * clicks go through debounced listeners to onViewClicked, and unbind reverses all of this exactly
 * once. car and back have listeners but no field, so this binding holds the only references to
 * them. The binding stays tied to the root it was given.
 */
package com.example.millennium_student.ui.food.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;
import com.example.millennium_student.utils.MyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds FoodHomeFragment's fields to the inflated layout and sends the clicks of car, back, notice,
 * search and school_ll to onViewClicked. unbind undoes both.
 */
public class FoodHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here makes a second unbind throw.
   */
  private FoodHomeFragment target;

  /**
   * Each click view is kept so unbind can detach its listener. car and back have no field on the
   * fragment, so these are their only references.
   */
  private View carView;

  private View backView;

  private View noticeView;

  private View searchView;

  private View schoolLlView;

  /**
   * source must be the inflated root that holds every id below; a missing id or a wrong type
   * throws, and no binding is created.
   */
  @UiThread
  public FoodHomeFragment_ViewBinding(final FoodHomeFragment target, View source) {
    this.target = target;

    View view;
    // Plain lookups set only the field. The view's class is checked against the field type, so
    // banner must be an XBanner.
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.navRecycle = Utils.findRequiredViewAsType(source, R.id.nav_recycle, "field 'navRecycle'", RecyclerView.class);
    target.couRecycle = Utils.findRequiredViewAsType(source, R.id.cou_recycle, "field 'couRecycle'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.schoolText = Utils.findRequiredViewAsType(source, R.id.school_text, "field 'schoolText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", ImageView.class);
    noticeView = view;
    // The debouncing listener drops taps that come too quickly one after another, so a fast double
    // tap on notice reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed MyRecyclerView, so a plain RecyclerView under this id fails the type
    // check.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.school_ll, "field 'schoolLl' and method 'onViewClicked'");
    target.schoolLl = Utils.castView(view, R.id.school_ll, "field 'schoolLl'", LinearLayout.class);
    schoolLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
    // The message names only the method because car has no field; the view is found here but never
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.car, "method 'onViewClicked'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    FoodHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that runs after unbind finds these view fields null.
    target.homeLogo = null;
    target.banner = null;
    target.navRecycle = null;
    target.couRecycle = null;
    target.parent = null;
    target.refresh = null;
    target.schoolText = null;
    target.notice = null;
    target.recyclerView = null;
    target.search = null;
    target.nesView = null;
    target.schoolLl = null;
    target.top_rl = null;

    // Listeners are removed through the saved views because car and back have no fragment field
    // that could reach them.
    carView.setOnClickListener(null);
    carView = null;
    backView.setOnClickListener(null);
    backView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    schoolLlView.setOnClickListener(null);
    schoolLlView = null;
  }
}
