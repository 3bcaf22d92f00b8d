/*
 * Wires FoodDetailActivity's view fields to views found under one root view. Taps on eleven of
 * those views go through one debounced listener each to the activity's single onViewClicked
 * handler, which must tell them apart by the view passed in. The constructor must run after the
 * activity's layout is set, because every lookup is required and fails when an id is missing or
 * the view has another type. unbind is the reverse step: it nulls the activity's fields and drops
 * the listeners, and it may run only once per binding.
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
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds FoodDetailActivity's fields to its layout and sends eleven views' clicks to
 * onViewClicked. unbind undoes both.
 */
public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FoodDetailActivity target;

  /**
   * Each *View field keeps a clickable view so that unbind can remove its listener. The activity's
   * fields alone would not be enough, since the search view has no field there.
   */
  private View backView;

  private View callView;

  private View collView;

  private View couButtonView;

  private View payView;

  private View searchView;

  private View shopRlView;

  private View text1View;

  private View text2View;

  private View text3View;

  private View jieshaoRlView;

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // Uses the window's decor view as root, so every id is looked up across the whole activity
    // window; views are only found there after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this text when no view has the
    // id, so a layout that drops an id fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and otherwise throws with the quoted
    // description; the same find-then-cast pair repeats for every clickable field below.
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    // DebouncingOnClickListener ignores further taps, on this or any other debounced view, until a
    // reset posted to the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with the tapped view, so the activity
        // must pick the action from that view's id.
        target.onViewClicked(p0);
      }
    });
    // The id looked up is recyclerView_ while the field is recyclerView; findRequiredViewAsType
    // does the required lookup and the type check in one step for views that only need a field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coll, "field 'coll' and method 'onViewClicked'");
    target.coll = Utils.castView(view, R.id.coll, "field 'coll'", ImageView.class);
    collView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener get no *View field here, because unbind only has to null the
    // activity's field for them.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.actLl = Utils.findRequiredViewAsType(source, R.id.act_ll, "field 'actLl'", LinearLayout.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mouth_num = Utils.findRequiredViewAsType(source, R.id.mouth_num, "field 'mouth_num'", TextView.class);
    target.picRecycle = Utils.findRequiredViewAsType(source, R.id.pic_recycle, "field 'picRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_rl, "field 'shopRl' and method 'onViewClicked'");
    target.shopRl = Utils.castView(view, R.id.shop_rl, "field 'shopRl'", RelativeLayout.class);
    shopRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieshao_rl, "field 'jieshaoRl' and method 'onViewClicked'");
    target.jieshaoRl = Utils.castView(view, R.id.jieshao_rl, "field 'jieshaoRl'", RelativeLayout.class);
    jieshaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.evaRecycler = Utils.findRequiredViewAsType(source, R.id.eva_recycler, "field 'evaRecycler'", RecyclerView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.act = Utils.findRequiredViewAsType(source, R.id.act, "field 'act'", TextView.class);
    target.actText = Utils.findRequiredViewAsType(source, R.id.act_text, "field 'actText'", TextView.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.couRecycle = Utils.findRequiredViewAsType(source, R.id.cou_recycle, "field 'couRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cou_button, "field 'cou_button' and method 'onViewClicked'");
    target.cou_button = Utils.castView(view, R.id.cou_button, "field 'cou_button'", LinearLayout.class);
    couButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // search is bound only for its click: the activity has no field for it, so searchView is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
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
    // Reads the target into a local and clears the field before touching any view, so a repeated
    // call finds null and throws at once instead of clearing twice.
    FoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that reads these fields sees null.
    target.pay = null;
    target.recyclerView = null;
    target.back = null;
    target.call = null;
    target.coll = null;
    target.text = null;
    target.num = null;
    target.text1 = null;
    target.text2 = null;
    target.line1 = null;
    target.line2 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.parent = null;
    target.allNum = null;
    target.allPrice = null;
    target.topImg = null;
    target.actLl = null;
    target.level = null;
    target.time = null;
    target.address = null;
    target.img = null;
    target.name = null;
    target.mouth_num = null;
    target.picRecycle = null;
    target.shopRl = null;
    target.jieshaoRl = null;
    target.shopImg = null;
    target.text3 = null;
    target.line3 = null;
    target.evaRecycler = null;
    target.bottomLl = null;
    target.act = null;
    target.actText = null;
    target.recyclerViewLeft = null;
    target.couRecycle = null;
    target.cou_button = null;
    target.titleRl = null;
    target.banner = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // the activity through the captured target. All eleven fields are non-null here, because the
    // constructor either set every one or threw.
    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
    collView.setOnClickListener(null);
    collView = null;
    couButtonView.setOnClickListener(null);
    couButtonView = null;
    payView.setOnClickListener(null);
    payView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    shopRlView.setOnClickListener(null);
    shopRlView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
    jieshaoRlView.setOnClickListener(null);
    jieshaoRlView = null;
  }
}
