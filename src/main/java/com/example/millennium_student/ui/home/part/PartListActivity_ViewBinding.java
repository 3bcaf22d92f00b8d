/*
 * Binds PartListActivity's fields to views found by id and sends clicks on back, record, check_ll
 * and delete to onViewClicked, following ButterKnife's Unbinder contract. The one-argument
 * constructor searches the window's decor view, and the two-argument one works against any root
 * view. Views without a handler, such as checkImg, bottomRl and the list, are only looked up and
 * cast. unbind clears the target's fields and removes the four listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.example.millennium_student.ui.home.part;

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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PartListActivity_ViewBinding implements Unbinder {
  private PartListActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners once the target's
   * fields are nulled.
   */
  private View backView;
  private View recordView;
  private View checkLlView;
  private View deleteView;

  @UiThread
  public PartListActivity_ViewBinding(PartListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartListActivity_ViewBinding(final PartListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener hands a click to doClick and drops repeat clicks that arrive too
    // close together; each of the four handlers calls the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // checkImg gets no listener; taps on the select-all area arrive through check_ll and only
    // change this image.
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_ll, "field 'checkLl' and method 'onViewClicked'");
    target.checkLl = Utils.castView(view, R.id.check_ll, "field 'checkLl'", LinearLayout.class);
    checkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar itself takes no clicks; its delete and check_ll children are wired above.
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.record = null;
    target.titleRl = null;
    target.checkImg = null;
    target.checkLl = null;
    target.delete = null;
    target.bottomRl = null;
    target.recyclerView = null;
    target.refresh = null;

    // Listeners are removed through the kept views, because the target's matching fields were just
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    checkLlView.setOnClickListener(null);
    checkLlView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
