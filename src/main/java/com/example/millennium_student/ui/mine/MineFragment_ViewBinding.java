/*
 * Connects a MineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each id in the given root view, casts it to the declared widget type and
 * stores it in the matching fragment field. Twelve of these views also get a debouncing click
 * listener, and all twelve forward to the fragment's single onViewClicked, so the fragment must
 * tell the clicks apart by view id. unbind runs once when the views are no longer needed: it
 * clears the fragment's fields and detaches every listener set here.
 */
package com.example.millennium_student.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Each ...ClickView field keeps its own reference to a view that received a listener. unbind
   * nulls the fragment's fields before it detaches listeners, so it cannot reach these views
   * through the fragment.
   */
  private View settingClickView;

  private View mMessClickView;

  private View balanceRlClickView;

  private View chengjiClickView;

  private View kechengClickView;

  private View leaveRlClickView;

  private View addressRlClickView;

  private View chuqinClickView;

  private View helpClickView;

  private View yijianClickView;

  private View kefuClickView;

  private View jieshaoClickView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The one local view is reused for each clickable id: it is found once, cast into the field,
    // remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the click it just accepted, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userImg, name and phone only have their fields set; they get no listener and no ...ClickView
    // reference.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_mess, "field 'mMess' and method 'onViewClicked'");
    target.mMess = Utils.castView(view, R.id.m_mess, "field 'mMess'", TextView.class);
    mMessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // balance is display-only, while the surrounding balance_rl layout is the clickable target.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_rl, "field 'balanceRl' and method 'onViewClicked'");
    target.balanceRl = Utils.castView(view, R.id.balance_rl, "field 'balanceRl'", RelativeLayout.class);
    balanceRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chengji, "field 'chengji' and method 'onViewClicked'");
    target.chengji = Utils.castView(view, R.id.chengji, "field 'chengji'", RelativeLayout.class);
    chengjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng, "field 'kecheng' and method 'onViewClicked'");
    target.kecheng = Utils.castView(view, R.id.kecheng, "field 'kecheng'", ImageView.class);
    kechengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_rl, "field 'leaveRl' and method 'onViewClicked'");
    target.leaveRl = Utils.castView(view, R.id.leave_rl, "field 'leaveRl'", RelativeLayout.class);
    leaveRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuqin, "field 'chuqin' and method 'onViewClicked'");
    target.chuqin = Utils.castView(view, R.id.chuqin, "field 'chuqin'", ImageView.class);
    chuqinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yijian, "field 'yijian' and method 'onViewClicked'");
    target.yijian = Utils.castView(view, R.id.yijian, "field 'yijian'", LinearLayout.class);
    yijianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", LinearLayout.class);
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieshao, "field 'jieshao' and method 'onViewClicked'");
    target.jieshao = Utils.castView(view, R.id.jieshao, "field 'jieshao'", LinearLayout.class);
    jieshaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // parent is the last plain binding, with no listener.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here before any field is touched, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 17 fragment view fields are nulled, so the fragment holds no references to a view
    // hierarchy that has gone away.
    target.setting = null;
    target.userImg = null;
    target.name = null;
    target.phone = null;
    target.mMess = null;
    target.balance = null;
    target.balanceRl = null;
    target.chengji = null;
    target.kecheng = null;
    target.leaveRl = null;
    target.addressRl = null;
    target.chuqin = null;
    target.help = null;
    target.yijian = null;
    target.kefu = null;
    target.jieshao = null;
    target.parent = null;

    // Listeners are removed from the remembered views so that a view which outlives the binding
    // can no longer call into the fragment. Each reference is then dropped.
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    mMessClickView.setOnClickListener(null);
    mMessClickView = null;
    balanceRlClickView.setOnClickListener(null);
    balanceRlClickView = null;
    chengjiClickView.setOnClickListener(null);
    chengjiClickView = null;
    kechengClickView.setOnClickListener(null);
    kechengClickView = null;
    leaveRlClickView.setOnClickListener(null);
    leaveRlClickView = null;
    addressRlClickView.setOnClickListener(null);
    addressRlClickView = null;
    chuqinClickView.setOnClickListener(null);
    chuqinClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    yijianClickView.setOnClickListener(null);
    yijianClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
    jieshaoClickView.setOnClickListener(null);
    jieshaoClickView = null;
  }
}
