/*
 * Connects FoodMineFragment's annotated fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each id, casts it to the field's type and stores it on the
 * target. Clickable ids also get a DebouncingOnClickListener that forwards to onViewClicked, and
 * those views are kept in private fields. unbind reverses all of this once: it nulls the target's
 * fields, removes each stored listener and clears the references, and a second call throws.
 */
package com.example.millennium_student.ui.food.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

public class FoodMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the bindings as
   * already released.
   */
  private FoodMineFragment target;

  /**
   * These nine views are kept only so unbind can detach their listeners. backView has no matching
   * field in the fragment, so this is the only reference held to it.
   */
  private View settingView;
  private View signView;
  private View mMessView;
  private View leaveRlView;
  private View addressRlView;
  private View couView;
  private View pingjiaView;
  private View jifenView;
  private View backView;

  /**
   * Runs on the UI thread with the fragment's inflated root as source. Every lookup is required:
   * if an id is absent, Utils.findRequiredView throws, and the quoted description names the field
   * or method in the message.
   */
  @UiThread
  public FoodMineFragment_ViewBinding(FoodMineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description when
    // the view is some other type.
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    // Each listener forwards the clicked view itself, so onViewClicked picks its branch by that
    // view's id. DebouncingOnClickListener drops further clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", ImageView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userImg, name and phone have no click handler, so each is found and cast in one call and no
    // extra view reference is kept for them.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_mess, "field 'mMess' and method 'onViewClicked'");
    target.mMess = Utils.castView(view, R.id.m_mess, "field 'mMess'", TextView.class);
    mMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_rl, "field 'leaveRl' and method 'onViewClicked'");
    target.leaveRl = Utils.castView(view, R.id.leave_rl, "field 'leaveRl'", RelativeLayout.class);
    leaveRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cou, "field 'cou' and method 'onViewClicked'");
    target.cou = Utils.castView(view, R.id.cou, "field 'cou'", ImageView.class);
    couView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onViewClicked'");
    target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", ImageView.class);
    pingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen, "field 'jifen' and method 'onViewClicked'");
    target.jifen = Utils.castView(view, R.id.jifen, "field 'jifen'", ImageView.class);
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound for its click only, since the fragment declares no field for it.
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
    // The target is read into a local and the field is nulled at once, so a repeated unbind fails
    // at the check instead of clearing the fields twice.
    FoodMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views. Any access to these fields
    // after this point throws NullPointerException.
    target.setting = null;
    target.sign = null;
    target.userImg = null;
    target.name = null;
    target.phone = null;
    target.mMess = null;
    target.leaveRl = null;
    target.addressRl = null;
    target.cou = null;
    target.pingjia = null;
    target.jifen = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // and backView never had a field.
    settingView.setOnClickListener(null);
    settingView = null;
    signView.setOnClickListener(null);
    signView = null;
    mMessView.setOnClickListener(null);
    mMessView = null;
    leaveRlView.setOnClickListener(null);
    leaveRlView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    couView.setOnClickListener(null);
    couView = null;
    pingjiaView.setOnClickListener(null);
    pingjiaView = null;
    jifenView.setOnClickListener(null);
    jifenView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
