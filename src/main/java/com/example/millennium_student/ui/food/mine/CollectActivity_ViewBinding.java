/*
 * Wires CollectActivity to its layout: each annotated field is filled by looking up its id in a
 * source view and casting it to the declared type. The four clickable views, back, record,
 * check_ll and delete, get a debouncing listener that forwards to onViewClicked, which then
 * switches on the view id. Those four views are also kept in fields so that unbind can detach
 * their listeners. unbind then clears every field and may run only once; a second call throws.
 */
package com.example.millennium_student.ui.food.mine;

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

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the binding as cleared.
   */
  private CollectActivity target;

  /**
   * These four are kept only so that unbind can remove the click listeners they carry.
   */
  private View backClickView;
  private View recordClickView;
  private View checkLlClickView;
  private View deleteClickView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or removed view
    // fails at bind time rather than on later use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Each click is passed on with the clicked view, so the activity's switch on getId picks the
    // action. The debouncing base filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_ll, "field 'checkLl' and method 'onViewClicked'");
    target.checkLl = Utils.castView(view, R.id.check_ll, "field 'checkLl'", LinearLayout.class);
    checkLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // The target is read and nulled first, so a second unbind hits this check and fails instead of
    // running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.refresh = null;
    target.record = null;
    target.titleRl = null;
    target.checkImg = null;
    target.checkLl = null;
    target.delete = null;
    target.bottomRl = null;

    // Removing the listeners drops the inner classes' references to the activity before the stored
    // views are released.
    backClickView.setOnClickListener(null);
    backClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    checkLlClickView.setOnClickListener(null);
    checkLlClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
