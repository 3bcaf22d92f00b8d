/*
 * Binds IntOrderActivity's annotated views and its click handler to the window content. The
 * one-argument constructor uses the activity's decor view as the search root. The two-argument
 * constructor finds each id, casts it and stores it on the activity, attaching forwarding
 * listeners to back, notice and message and keeping those three views for unbind. unbind nulls the
 * activity's fields, removes those listeners and throws if called a second time.
 */
package com.example.millennium_student.ui.food.mine.integral;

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

public class IntOrderActivity_ViewBinding implements Unbinder {
  private IntOrderActivity target;

  private View backView;
  private View noticeView;
  private View messageView;

  @UiThread
  public IntOrderActivity_ViewBinding(IntOrderActivity target) {
    // Searching from the decor view finds ids anywhere in the window, so setContentView must have
    // run first, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntOrderActivity_ViewBinding(IntOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Clicks on back, notice and message all go to onViewClicked, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are found and cast in one call. A missing id or a wrong type throws
    // with the quoted description.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    target.noticeLine = Utils.findRequiredViewAsType(source, R.id.notice_line, "field 'noticeLine'", TextView.class);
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
    IntOrderActivity target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind stops at this
    // check.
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

    // Listeners are detached through the stored views, since the activity's fields were nulled
    // just above.
    backView.setOnClickListener(null);
    backView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
