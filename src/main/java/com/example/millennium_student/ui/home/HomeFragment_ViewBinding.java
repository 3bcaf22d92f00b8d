/*
 * Connects HomeFragment's fields to views found under a given root view and sends taps on ten of
 * those views to onViewClicked through debouncing click listeners. The constructor does all
 * lookups at once and throws if a required view is missing or has the wrong type. Each clickable
 * view is also kept in its own field so that unbind can clear its listener. unbind may run only
 * once: it nulls the target's fields and the held views, and a second call throws.
 */
package com.example.millennium_student.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;
import com.example.millennium_student.utils.VerticalScrollTextView;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already released.
   */
  private HomeFragment target;

  /**
   * Each field of this kind holds one view that got a click listener in the constructor; unbind
   * uses them to detach those listeners.
   */
  private View view2131230949;

  private View view2131230953;

  private View view2131230766;

  private View view2131231422;

  private View view2131231114;

  private View view2131231232;

  private View view2131231403;

  private View view2131231053;

  private View view2131231105;

  private View view2131231234;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // banner, homeLogo, noticeText and parent are bound without listeners; only the ten tap
    // targets get one.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
    // For clickable views the view is looked up once, cast for the field, kept for unbind and then
    // given a debounced listener, so a quick repeated tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", ImageView.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view itself is forwarded, so the switch on its id in onViewClicked chooses
        // the action.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RelativeLayout.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", VerticalScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.notice_rl, "field 'noticeRl' and method 'onViewClicked'");
    target.noticeRl = Utils.castView(view, R.id.notice_rl, "field 'noticeRl'", RelativeLayout.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.achievement, "field 'achievement' and method 'onViewClicked'");
    target.achievement = Utils.castView(view, R.id.achievement, "field 'achievement'", RelativeLayout.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.security, "field 'security' and method 'onViewClicked'");
    target.security = Utils.castView(view, R.id.security, "field 'security'", RelativeLayout.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuaidi, "field 'kuaidi' and method 'onViewClicked'");
    target.kuaidi = Utils.castView(view, R.id.kuaidi, "field 'kuaidi'", LinearLayout.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayin, "field 'dayin' and method 'onViewClicked'");
    target.dayin = Utils.castView(view, R.id.dayin, "field 'dayin'", LinearLayout.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.huodong, "field 'huodong' and method 'onViewClicked'");
    target.huodong = Utils.castView(view, R.id.huodong, "field 'huodong'", LinearLayout.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.jianzhi, "field 'jianzhi' and method 'onViewClicked'");
    target.jianzhi = Utils.castView(view, R.id.jianzhi, "field 'jianzhi'", LinearLayout.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.daka, "field 'daka' and method 'onViewClicked'");
    target.daka = Utils.castView(view, R.id.daka, "field 'daka'", ImageView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The popups in HomeFragment are centred over this view.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the target's fields are reset.
    HomeFragment target = this.target;
    // Calling unbind twice fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment no longer holds any bound view after this.
    target.banner = null;
    target.homeLogo = null;
    target.notice = null;
    target.search = null;
    target.noticeText = null;
    target.noticeRl = null;
    target.achievement = null;
    target.security = null;
    target.kuaidi = null;
    target.dayin = null;
    target.huodong = null;
    target.jianzhi = null;
    target.daka = null;
    target.parent = null;

    // Listeners are removed before each held view is dropped, so those views stop calling into the
    // fragment.
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
