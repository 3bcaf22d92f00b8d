/*
 * Wires ConOrderActivity to its views. The constructor looks up every field by id with a type
 * check and attaches a debouncing listener to six clickable views, keeping each of those views in
 * its own field. unbind nulls the activity's fields and removes the listeners. The activity must
 * expose all these fields as non-private and provide onViewClicked(View). The binding must be
 * created after setContentView, since every lookup starts from the window's views.
 */
package com.example.millennium_student.ui.food.home;

import android.view.View;
import android.widget.EditText;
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

/**
 * Binds the ConOrderActivity layout into the activity's fields and sends six views' clicks to
 * onViewClicked. unbind() undoes all of this.
 */
public class ConOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the flag that says the binding is
   * already cleared.
   */
  private ConOrderActivity target;

  /**
   * Views that have click listeners are kept here so unbind() can detach the listeners after the
   * target's fields are cleared.
   */
  private View allPayClickView;
  private View backClickView;
  private View peisongClickView;
  private View ziquClickView;
  private View addressRlClickView;
  private View timeClickView;

  @UiThread
  public ConOrderActivity_ViewBinding(ConOrderActivity target) {
    // Binding against the decor view searches the whole window, so each id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConOrderActivity_ViewBinding(final ConOrderActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast to the field's type, then kept
    // for unbind.
    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.allLl = Utils.findRequiredViewAsType(source, R.id.all_ll, "field 'allLl'", LinearLayout.class);
    // Lookup and cast are split so one view serves both as the field and as the click view. The
    // message names both, so a missing id points at the field and at the method.
    view = Utils.findRequiredView(source, R.id.all_pay, "field 'allPay' and method 'onViewClicked'");
    target.allPay = Utils.castView(view, R.id.all_pay, "field 'allPay'", TextView.class);
    // Kept here because unbind nulls target.allPay first, leaving this as the only handle for
    // removing the listener.
    allPayClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one fast double tap on pay reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click views call the same method, so onViewClicked must tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    // Fields without clicks need no saved view, since unbind only clears them.
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    // back also goes to onViewClicked, so closing the screen depends on that method handling the
    // back id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.peisong, "field 'peisong' and method 'onViewClicked'");
    target.peisong = Utils.castView(view, R.id.peisong, "field 'peisong'", TextView.class);
    peisongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ziqu, "field 'ziqu' and method 'onViewClicked'");
    target.ziqu = Utils.castView(view, R.id.ziqu, "field 'ziqu'", TextView.class);
    ziquClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The whole address row is clickable, not only the address text bound above.
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on only fields are bound, and none of these views gets a listener.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.storeAddressRl = Utils.findRequiredViewAsType(source, R.id.store_address_rl, "field 'storeAddressRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // If any lookup throws, the fields already assigned stay set on the activity, and the
    // constructor returns no binding.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member is nulled.
    ConOrderActivity target = this.target;
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a reentrant call trips the guard above.
    this.target = null;

    // Nulling each view field drops the activity's references to its view tree.
    target.allPrice = null;
    target.allLl = null;
    target.allPay = null;
    target.bottomRl = null;
    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.peisong = null;
    target.ziqu = null;
    target.address = null;
    target.addressRl = null;
    target.storeAddress = null;
    target.time = null;
    target.phone = null;
    target.img = null;
    target.storeAddressRl = null;
    target.recyclerView = null;
    target.ll1 = null;
    target.text = null;
    target.name = null;
    target.timeLl = null;
    target.text2 = null;
    target.parent = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    allPayClickView.setOnClickListener(null);
    // Nulling each saved view after removing its listener leaves the binding holding no views.
    allPayClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    peisongClickView.setOnClickListener(null);
    peisongClickView = null;
    ziquClickView.setOnClickListener(null);
    ziquClickView = null;
    addressRlClickView.setOnClickListener(null);
    addressRlClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
  }
}
