/*
 * Binds the views of TimetablesActivity's layout to its fields. Clicks on back, the subject row
 * and both arrows are routed to its onViewClicked. The one-argument constructor searches the
 * activity's decor view, so it only works after setContentView has run. unbind reverses all of
 * this once, and a second call throws.
 */
package com.example.millennium_student.ui.mine;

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

public class TimetablesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which guards against repeat calls.
   */
  private TimetablesActivity target;

  /**
   * The ...ClickView fields keep the four views that have listeners, so unbind can still detach
   * those listeners after the activity's fields are nulled.
   */
  private View backClickView;

  private View xuekeRlClickView;

  private View leftArrowClickView;

  private View rightArrowClickView;

  @UiThread
  public TimetablesActivity_ViewBinding(TimetablesActivity target) {
    // Passes the window's decor view on as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimetablesActivity_ViewBinding(TimetablesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the one it just accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.xkName = Utils.findRequiredViewAsType(source, R.id.xk_name, "field 'xkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xueke_rl, "field 'xuekeRl' and method 'onViewClicked'");
    target.xuekeRl = Utils.castView(view, R.id.xueke_rl, "field 'xuekeRl'", RelativeLayout.class);
    xuekeRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_arrow, "field 'leftArrow' and method 'onViewClicked'");
    target.leftArrow = Utils.castView(view, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    leftArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'onViewClicked'");
    target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    rightArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateRecycle = Utils.findRequiredViewAsType(source, R.id.date_recycle, "field 'dateRecycle'", RecyclerView.class);
    target.classRecycle = Utils.findRequiredViewAsType(source, R.id.class_recycle, "field 'classRecycle'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // The view with id mouse is bound into the month field.
    target.month = Utils.findRequiredViewAsType(source, R.id.mouse, "field 'month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetablesActivity target = this.target;
    // Catches a repeat unbind before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields are released, so the activity no longer refers to its old views.
    target.back = null;
    target.titleRl = null;
    target.xkName = null;
    target.xuekeRl = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.dateRecycle = null;
    target.classRecycle = null;
    target.parent = null;
    target.month = null;

    // Listeners are taken off the four clicked views so those views can no longer call into the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    xuekeRlClickView.setOnClickListener(null);
    xuekeRlClickView = null;
    leftArrowClickView.setOnClickListener(null);
    leftArrowClickView = null;
    rightArrowClickView.setOnClickListener(null);
    rightArrowClickView = null;
  }
}
