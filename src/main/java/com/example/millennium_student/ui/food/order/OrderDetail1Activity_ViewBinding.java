/*
 * Looks up the widgets of an order-detail screen by resource id, stores them in fields of the
 * activity, and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * constructor does all lookups and listener wiring in one pass. It keeps a private reference to
 * each clickable view so that unbind can detach its listener after the activity's own fields have
 * been cleared. unbind undoes the binding, clearing each field the constructor set, and may run
 * only once per binding, because a second call throws.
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

import com.example.millennium_student.R;

public class OrderDetail1Activity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetail1Activity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so that unbind can still
   * reach them to remove their listeners after those fields are set to null.
   */
  private View backView;
  private View allPayView;
  private View fuzhiView;
  private View pingjiaView;
  private View callView;
  private View dashangView;
  private View kefuView;

  @UiThread
  public OrderDetail1Activity_ViewBinding(OrderDetail1Activity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view
    // hierarchy can be found; the content view must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetail1Activity_ViewBinding(final OrderDetail1Activity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views and then cast in a separate step, because the
    // uncast View is also stored and given a listener; the description string only names the field
    // and method in the error raised when the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops further taps that arrive before the current click has been
    // dispatched, so a quick double tap triggers the handler once; the clicked view is passed
    // through, so onViewClicked must tell the seven sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Non-clickable views use the combined lookup-and-cast call, since no raw reference is needed
    // for them.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.allLl = Utils.findRequiredViewAsType(source, R.id.all_ll, "field 'allLl'", LinearLayout.class);
    // Same lookup, cast and listener pattern as for back, with the view kept in allPayView for
    // later detaching.
    view = Utils.findRequiredView(source, R.id.all_pay, "field 'allPay' and method 'onViewClicked'");
    target.allPay = Utils.castView(view, R.id.all_pay, "field 'allPay'", TextView.class);
    allPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.songType = Utils.findRequiredViewAsType(source, R.id.songType, "field 'songType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.peisongfei = Utils.findRequiredViewAsType(source, R.id.peisongfei, "field 'peisongfei'", TextView.class);
    target.peisongfeiRl = Utils.findRequiredViewAsType(source, R.id.peisongfei_rl, "field 'peisongfeiRl'", RelativeLayout.class);
    // The field manjian is bound from the id manjain, so a rename on either side must keep the
    // layout id and this lookup in step.
    target.manjian = Utils.findRequiredViewAsType(source, R.id.manjain, "field 'manjian'", TextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.youhuiNum = Utils.findRequiredViewAsType(source, R.id.youhui_num, "field 'youhuiNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    // fuzhi is wired the same way as the other clickable views and shares the single click
    // handler.
    view = Utils.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onViewClicked'");
    target.fuzhi = Utils.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    fuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
    target.codeRl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'codeRl'", RelativeLayout.class);
    target.manjian_rl = Utils.findRequiredViewAsType(source, R.id.manjian_rl, "field 'manjian_rl'", RelativeLayout.class);
    target.quan_rl = Utils.findRequiredViewAsType(source, R.id.quan_rl, "field 'quan_rl'", RelativeLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onViewClicked'");
    target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", TextView.class);
    pingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.callRl = Utils.findRequiredViewAsType(source, R.id.call_rl, "field 'callRl'", RelativeLayout.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    // dashang follows the same pattern, and its handler branch is chosen by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.dashang, "field 'dashang' and method 'onViewClicked'");
    target.dashang = Utils.castView(view, R.id.dashang, "field 'dashang'", TextView.class);
    dashangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderTimeLl = Utils.findRequiredViewAsType(source, R.id.order_time_ll, "field 'orderTimeLl'", LinearLayout.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // kefu is the last clickable view bound, and unbind detaches its listener last.
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners here are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the field can mark the
    // binding as done while the local is used to clear the views.
    OrderDetail1Activity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of touching fields that
    // were already reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null lets the activity drop its references to the layout; any
    // activity code that reads these fields after unbind gets null.
    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.allPrice = null;
    target.allLl = null;
    target.allPay = null;
    target.bottomRl = null;
    target.songType = null;
    target.time = null;
    target.timeLl = null;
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
    target.orderCode = null;
    target.codeRl = null;
    target.manjian_rl = null;
    target.quan_rl = null;
    target.nesView = null;
    target.pingjia = null;
    target.call = null;
    target.callRl = null;
    target.orderTime = null;
    target.status_text = null;
    target.payTime = null;
    target.dashang = null;
    target.orderTimeLl = null;
    target.addressLl = null;
    target.parent = null;
    target.kefu = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity; each stored clickable view is then released too.
    backView.setOnClickListener(null);
    backView = null;
    allPayView.setOnClickListener(null);
    allPayView = null;
    fuzhiView.setOnClickListener(null);
    fuzhiView = null;
    pingjiaView.setOnClickListener(null);
    pingjiaView = null;
    callView.setOnClickListener(null);
    callView = null;
    dashangView.setOnClickListener(null);
    dashangView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
