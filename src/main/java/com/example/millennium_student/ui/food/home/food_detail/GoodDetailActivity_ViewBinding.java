/*
 * Binds the activity's views by resource id and routes clicks back to it. The constructor looks up
 * each required view under `source`, casts it and stores it in a field of the target. Six of those
 * views also get a debounced click listener that calls `target.onViewClicked`. Those six views are
 * kept here so that `unbind` can remove their listeners. `unbind` nulls every bound field and
 * works only once per binding.
 */
package com.example.millennium_student.ui.food.home.food_detail;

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

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; `unbind` sets it to null, which marks this binding as cleared.
   */
  private GoodDetailActivity target;

  /**
   * The view fields here each keep a clickable view so that `unbind` can detach its listener
   * without searching the layout again.
   */
  private View shopRlView;

  private View payView;

  private View addImgView;

  private View moreView;

  private View backView;

  private View skuRlView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // With no explicit source, views are searched in the whole window's decor view, so the
    // activity's layout must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    // A required lookup does not return null: if the id is absent or the view has another type,
    // Butter Knife throws, and the description string names the field in that error.
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
    // Clickable views are first found untyped so that the same object can be cast into its field,
    // saved for `unbind` and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.shop_rl, "field 'shopRl' and method 'onViewClicked'");
    target.shopRl = Utils.castView(view, R.id.shop_rl, "field 'shopRl'", RelativeLayout.class);
    shopRlView = view;
    // The listeners for all six clickable views call the same `onViewClicked`, so the activity
    // must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.jia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'jia'", ImageView.class);
    target.jiaLl = Utils.findRequiredViewAsType(source, R.id.jia_ll, "field 'jiaLl'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.evaNum = Utils.findRequiredViewAsType(source, R.id.evaNum, "field 'evaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.evaRecycle = Utils.findRequiredViewAsType(source, R.id.eva_recycle, "field 'evaRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.skuNum = Utils.findRequiredViewAsType(source, R.id.sku_num, "field 'skuNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sku_rl, "field 'skuRl' and method 'onViewClicked'");
    target.skuRl = Utils.castView(view, R.id.sku_rl, "field 'skuRl'", RelativeLayout.class);
    skuRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the required lookups; a layout missing any one of these ids makes construction fail
    // before the activity can use its fields.
    target.eva_rl = Utils.findRequiredViewAsType(source, R.id.eva_rl, "field 'eva_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    GoodDetailActivity target = this.target;
    // A second call throws because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code in the activity that runs
    // after unbinding must not dereference them.
    target.shopImg = null;
    target.allNum = null;
    target.shopRl = null;
    target.allPrice = null;
    target.pay = null;
    target.bottomLl = null;
    target.img = null;
    target.name = null;
    target.price = null;
    target.addImg = null;
    target.jian = null;
    target.num = null;
    target.jia = null;
    target.jiaLl = null;
    target.content = null;
    target.evaNum = null;
    target.more = null;
    target.evaRecycle = null;
    target.back = null;
    target.titleText = null;
    target.titleRl = null;
    target.parent = null;
    target.skuNum = null;
    target.skuRl = null;
    target.eva_rl = null;

    // Each anonymous listener captures `target`; clearing the listeners stops the views from
    // keeping the activity reachable, and nulling the fields drops this object's own references.
    shopRlView.setOnClickListener(null);
    shopRlView = null;
    payView.setOnClickListener(null);
    payView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    skuRlView.setOnClickListener(null);
    skuRlView = null;
  }
}
