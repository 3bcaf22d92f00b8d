/*
 * Connects OrderDetail2Activity's annotated fields to views found by id under a source view, and
 * routes the four clickable views to onViewClicked. The constructor does all the lookups and
 * listener setup in one pass. unbind later nulls every field and removes the listeners, and it can
 * run only once per binding. The four click views are kept in fields of their own so that unbind
 * can still reach them after the target's fields are cleared.
 */
package com.example.millennium_student.ui.food.order;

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

import com.amap.api.maps.MapView;
import com.example.millennium_student.R;

public class OrderDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks a binding that has already been
   * released.
   */
  private OrderDetail2Activity target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the three click-view
   * fields below.
   */
  private View backClickView;

  private View shenqingClickView;

  private View callClickView;

  private View fuzhiClickView;

  @UiThread
  public OrderDetail2Activity_ViewBinding(OrderDetail2Activity target) {
    // With only the activity given, lookups search the window's decor view, which holds the
    // content set by setContentView, so binding must follow setContentView as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetail2Activity_ViewBinding(final OrderDetail2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text only names the field in that exception message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // Clickable views are first found as plain View so the same object can get a listener and be
    // saved for unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any of the four views is dropped until the main thread turns the flag back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", TextView.class);
    shenqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.songType = Utils.findRequiredViewAsType(source, R.id.songType, "field 'songType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.peisongfei = Utils.findRequiredViewAsType(source, R.id.peisongfei, "field 'peisongfei'", TextView.class);
    target.peisongfeiRl = Utils.findRequiredViewAsType(source, R.id.peisongfei_rl, "field 'peisongfeiRl'", RelativeLayout.class);
    // Layout id manjain binds to field manjian; id and field differ, as manjain_rl and manjian_rl
    // do below.
    target.manjian = Utils.findRequiredViewAsType(source, R.id.manjain, "field 'manjian'", TextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.youhuiNum = Utils.findRequiredViewAsType(source, R.id.youhui_num, "field 'youhuiNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onViewClicked'");
    target.fuzhi = Utils.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    fuzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.orderTimeLl = Utils.findRequiredViewAsType(source, R.id.order_time_ll, "field 'orderTimeLl'", LinearLayout.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
    target.codeRl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'codeRl'", RelativeLayout.class);
    target.youhuiquan_rl = Utils.findRequiredViewAsType(source, R.id.youhuiquan_rl, "field 'youhuiquan_rl'", RelativeLayout.class);
    target.manjian_rl = Utils.findRequiredViewAsType(source, R.id.manjain_rl, "field 'manjian_rl'", RelativeLayout.class);
    target.remark_rl = Utils.findRequiredViewAsType(source, R.id.remark_rl, "field 'remark_rl'", RelativeLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetail2Activity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the activity's view references; any field read after
    // unbind sees null.
    target.mMapView = null;
    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.shenqing = null;
    target.bottomRl = null;
    target.songType = null;
    target.time = null;
    target.timeLl = null;
    target.call = null;
    target.address = null;
    target.phone = null;
    target.name = null;
    target.nameLl = null;
    target.recyclerView = null;
    target.peisongfei = null;
    target.peisongfeiRl = null;
    target.manjian = null;
    target.youhuiquan = null;
    target.remark = null;
    target.youhuiNum = null;
    target.price = null;
    target.bottomLl = null;
    target.orderNo = null;
    target.fuzhi = null;
    target.orderTime = null;
    target.payTime = null;
    target.orderTimeLl = null;
    target.orderCode = null;
    target.codeRl = null;
    target.youhuiquan_rl = null;
    target.manjian_rl = null;
    target.remark_rl = null;
    target.nesView = null;
    target.parent = null;

    // Listeners are removed through the saved views, because the target's own fields were nulled
    // above.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shenqingClickView.setOnClickListener(null);
    shenqingClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    fuzhiClickView.setOnClickListener(null);
    fuzhiClickView = null;
  }
}
