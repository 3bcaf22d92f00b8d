/*
 * Connects HomeMessageActivity's annotated fields to views in its layout and sends taps on the
 * back button and the two tab containers to onViewClicked; unbind reverses all of this. The
 * one-argument constructor searches the window's decor view, and the two-argument form searches
 * any root it is given. Each lookup throws an exception naming the field when the id is missing or
 * the view has the wrong type. The three clickable views are also kept in this object, so unbind
 * can remove their listeners after the activity's fields are cleared.
 */
package com.example.millennium_student.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeMessageActivity_ViewBinding implements Unbinder {
  private HomeMessageActivity target;

  private View backView;

  private View noticeView;

  private View messageView;

  @UiThread
  public HomeMessageActivity_ViewBinding(HomeMessageActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMessageActivity_ViewBinding(final HomeMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that follow one another very quickly, so a rapid
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    target.noticeLine = Utils.findRequiredViewAsType(source, R.id.notice_line, "field 'noticeLine'", TextView.class);
    // Both tab containers share the back button's handler; onViewClicked tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", LinearLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    target.messageLine = Utils.findRequiredViewAsType(source, R.id.message_line, "field 'messageLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleText = null;
    target.noticeText = null;
    target.noticeLine = null;
    target.notice = null;
    target.messageText = null;
    target.messageLine = null;
    target.message = null;
    target.recyclerView = null;
    target.refresh = null;

    // The listeners are removed through the saved views because the activity's own fields were set
    // to null just above.
    backView.setOnClickListener(null);
    backView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
