/*
 * Connects EvaluateActivity's view fields to the views of a layout and sends clicks on back,
 * confirm and name_ll to the activity's onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and assigns it to the activity. It also keeps the three clickable
 * views in its own fields. unbind undoes this by clearing the activity's fields and removing the
 * three click listeners, and it may run only once per binding.
 */
package com.example.millennium_student.ui.food.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;
import com.kaelli.niceratingbar.NiceRatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means unbind has already run.
   */
  private EvaluateActivity target;

  /**
   * view7f08005e, view7f0800be and view7f0801ef keep the views that got listeners, so unbind can
   * still detach them after the activity's fields are cleared.
   */
  private View view7f08005e;

  private View view7f0800be;

  private View view7f0801ef;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // If source lacks this id, the lookup throws an exception that names this field and method, so
    // the field is never left null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f08005e = view;
    // The debouncing listener drops clicks that arrive in quick succession after one is accepted,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_ll, "field 'nameLl' and method 'onViewClicked'");
    target.nameLl = Utils.castView(view, R.id.name_ll, "field 'nameLl'", RelativeLayout.class);
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shipRl = Utils.findRequiredViewAsType(source, R.id.ship_rl, "field 'shipRl'", RelativeLayout.class);
    target.niceRatingBar = Utils.findRequiredViewAsType(source, R.id.niceRatingBar, "field 'niceRatingBar'", NiceRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.confirm = null;
    target.img = null;
    target.name = null;
    target.storeName = null;
    target.nameLl = null;
    target.recyclerView = null;
    target.num = null;
    target.price = null;
    target.shipRl = null;
    target.niceRatingBar = null;

    // Listeners are removed through the saved views because target's fields are already null by
    // this point.
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
  }
}
