/*
 * Connects CouActivity's back button, no-coupon button and list to their layout ids, sends taps on
 * the two buttons to onViewClicked, and clears all of this in unbind. Each lookup throws an
 * exception naming the field when its id is missing or the view has the wrong type.
 */
package com.example.millennium_student.ui.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

public class CouActivity_ViewBinding implements Unbinder {
  private CouActivity target;

  private View backView;

  private View noConView;

  @UiThread
  public CouActivity_ViewBinding(CouActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouActivity_ViewBinding(final CouActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the back button's handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.no_con, "field 'noCon' and method 'onViewClicked'");
    target.noCon = Utils.castView(view, R.id.no_con, "field 'noCon'", TextView.class);
    noConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.noCon = null;
    target.recyclerView = null;

    // The listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    backView.setOnClickListener(null);
    backView = null;
    noConView.setOnClickListener(null);
    noConView = null;
  }
}
