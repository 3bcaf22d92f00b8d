/*
 * Connects EvaDetailActivity's fields to views in its layout. For each annotated field, it finds
 * the view with the matching id under a source view and casts it to the field's declared type,
 * throwing if the id is missing or the type does not match. Only the back button and the name_ll
 * store row are clickable here. Each gets a debouncing listener that forwards the clicked view to
 * onViewClicked, where a switch on the id chooses between finishing and opening the store. Those
 * two views are stored so that unbind can take their listeners off. unbind nulls all the fields
 * the constructor set, then the listeners, and refuses to run a second time.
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
import com.kaelli.niceratingbar.NiceRatingBar;

public class EvaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between the constructor and unbind. A null value means the bindings are
   * already cleared.
   */
  private EvaDetailActivity target;

  /**
   * These two are kept only so that unbind can detach their click listeners. The other views need
   * no such handle.
   */
  private View backClickView;
  private View nameLlClickView;

  @UiThread
  public EvaDetailActivity_ViewBinding(EvaDetailActivity target) {
    // Searches from the window's decor view. The content view must therefore be set first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaDetailActivity_ViewBinding(final EvaDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. It appears in the exception
    // thrown when the required view is not found.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Forwards the click with the clicked view, so the activity's switch on getId decides what
    // happens. The debouncing base filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step. A wrong view type in the layout fails
    // here at bind time.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.shipTime = Utils.findRequiredViewAsType(source, R.id.ship_time, "field 'shipTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.niceRatingBar = Utils.findRequiredViewAsType(source, R.id.niceRatingBar, "field 'niceRatingBar'", NiceRatingBar.class);
    target.shipRl = Utils.findRequiredViewAsType(source, R.id.ship_rl, "field 'shipRl'", RelativeLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    // The store row is found as a plain view first, so that the same reference can be cast into
    // the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.name_ll, "field 'nameLl' and method 'onViewClicked'");
    target.nameLl = Utils.castView(view, R.id.name_ll, "field 'nameLl'", RelativeLayout.class);
    nameLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodNiceRatingBar = Utils.findRequiredViewAsType(source, R.id.good_niceRatingBar, "field 'goodNiceRatingBar'", NiceRatingBar.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgRecycle = Utils.findRequiredViewAsType(source, R.id.img_recycle, "field 'imgRecycle'", RecyclerView.class);
    target.pingjiaLl = Utils.findRequiredViewAsType(source, R.id.pingjia_ll, "field 'pingjiaLl'", LinearLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.goodTime = Utils.findRequiredViewAsType(source, R.id.good_time, "field 'goodTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaDetailActivity target = this.target;
    // Guards against a second call. The stored target is taken and nulled before anything is
    // cleared, so a repeated unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity keeps no view references
    // after unbinding.
    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.shipTime = null;
    target.img = null;
    target.name = null;
    target.niceRatingBar = null;
    target.shipRl = null;
    target.storeName = null;
    target.nameLl = null;
    target.goodImg = null;
    target.goodName = null;
    target.goodNiceRatingBar = null;
    target.goodPrice = null;
    target.content = null;
    target.imgRecycle = null;
    target.pingjiaLl = null;
    target.num = null;
    target.price = null;
    target.goodTime = null;

    // Taking the listeners off drops the anonymous classes' hold on the activity before the stored
    // views are released.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nameLlClickView.setOnClickListener(null);
    nameLlClickView = null;
  }
}
