/*
 * ButterKnife binding for AfterActivity: it looks up each view under a root view, casts it and
 * stores it in the activity's package-visible fields. The confirm, back and name_ll views also get
 * click listeners that forward to onViewClicked. unbind clears those fields and listeners again.
 */
package com.example.millennium_student.ui.food.order;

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

public class AfterActivity_ViewBinding implements Unbinder {
  private AfterActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View confirmClickView;

  private View backClickView;

  private View nameLlClickView;

  @UiThread
  public AfterActivity_ViewBinding(AfterActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set (setContentView
    // before ButterKnife.bind).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterActivity_ViewBinding(final AfterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on confirm does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_ll, "field 'nameLl' and method 'onViewClicked'");
    target.nameLl = Utils.castView(view, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    nameLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.imgRecycle = Utils.findRequiredViewAsType(source, R.id.img_recycle, "field 'imgRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.name = null;
    target.nameLl = null;
    target.recyclerView = null;
    target.num = null;
    target.price = null;
    target.content = null;
    target.imgRecycle = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    nameLlClickView.setOnClickListener(null);
    nameLlClickView = null;
  }
}
