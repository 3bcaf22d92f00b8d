/*
 * Connects AddAddressActivity's annotated fields to views in its layout and sends clicks on five
 * of them to onViewClicked. ButterKnife.bind builds it with the activity and searches the window's
 * decor view, and a required view that is missing or of the wrong type makes the lookup throw.
 * Each clickable view is kept in its own field so that unbind can detach its listener after
 * nulling every target field.
 */
package com.example.millennium_student.ui.mine.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

public class AddAddressActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private AddAddressActivity target;

    /**
     * These fields hold only the clickable views, so that unbind can remove their listeners;
     * display-only views are not kept.
     */
    private View view7f08005e;

    private View view7f0801b6;

    private View view7f080089;

    private View view7f08030a;

    private View view7f0800be;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target)
    {
        // Searches the whole window, so the content view must already be set; the activity calls
        // ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source)
    {
        this.target = target;

        View view;
        // A clickable view takes two steps, a plain lookup and then a typed cast, so that the same
        // view object can receive the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f08005e = view;
        // The debouncing wrapper passes the click to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Display-only views need just a single typed lookup.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.lou_text, "field 'louText' and method 'onViewClicked'");
        target.louText = Utils.castView(view, R.id.lou_text, "field 'louText'", TextView.class);
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.louRl = Utils.findRequiredViewAsType(source, R.id.lou_rl, "field 'louRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ceng_text, "field 'cengText' and method 'onViewClicked'");
        target.cengText = Utils.castView(view, R.id.ceng_text, "field 'cengText'", TextView.class);
        view7f080089 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.cengRl = Utils.findRequiredViewAsType(source, R.id.ceng_rl, "field 'cengRl'", RelativeLayout.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.switch_add, "field 'switchAdd' and method 'onViewClicked'");
        target.switchAdd = Utils.castView(view, R.id.switch_add, "field 'switchAdd'", ImageView.class);
        view7f08030a = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        view7f0800be = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AddAddressActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views.
        target.back = null;
        target.titleText = null;
        target.name = null;
        target.phone = null;
        target.louText = null;
        target.louRl = null;
        target.cengText = null;
        target.cengRl = null;
        target.num = null;
        target.switchAdd = null;
        target.confirm = null;
        target.parent = null;

        // Each listener is removed so the view no longer calls into the released activity, and
        // then the field is dropped.
        view7f08005e.setOnClickListener(null);
        view7f08005e = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
        view7f080089.setOnClickListener(null);
        view7f080089 = null;
        view7f08030a.setOnClickListener(null);
        view7f08030a = null;
        view7f0800be.setOnClickListener(null);
        view7f0800be = null;
    }
}
