/*
 * Connects FoodActivity's annotated fields to views in its layout and sends taps on the four tab
 * containers to onViewClicked. The constructor looks up each view by id and fails with an
 * exception naming the field if one is missing. It keeps the four clickable containers in fields
 * of its own. unbind undoes this by nulling the activity's view fields and removing those click
 * listeners. The binding has to be built after the layout is set, and unbind can succeed only
 * once.
 */
package com.example.millennium_student.ui.food;

import android.view.View;
import android.widget.FrameLayout;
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

public class FoodActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private FoodActivity target;

    /**
     * This and the next three fields keep the four tab containers, so unbind can detach their
     * click listeners after the activity's own fields are cleared.
     */
    private View view7f080310;

    private View view7f080316;

    private View view7f080313;

    private View view7f08030d;

    @UiThread
    public FoodActivity_ViewBinding(FoodActivity target) {
        // Uses the window's decor view as the root for the lookups, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodActivity_ViewBinding(final FoodActivity target, View source) {
        this.target = target;

        View view;
        target.tabOneImg = Utils.findRequiredViewAsType(source, R.id.tab_one_img, "field 'tabOneImg'", ImageView.class);
        target.tabOneTxt = Utils.findRequiredViewAsType(source, R.id.tab_one_txt, "field 'tabOneTxt'", TextView.class);
        // Each tab container is fetched as a plain View and then cast, because the same object
        // becomes the activity field and the click source.
        view = Utils.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'onViewClicked'");
        target.tabOne = Utils.castView(view, R.id.tab_one, "field 'tabOne'", LinearLayout.class);
        view7f080310 = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the first one, so a fast double tap runs a single tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabTwoImg = Utils.findRequiredViewAsType(source, R.id.tab_two_img, "field 'tabTwoImg'", ImageView.class);
        target.tabTwoTxt = Utils.findRequiredViewAsType(source, R.id.tab_two_txt, "field 'tabTwoTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_two, "field 'tabTwo' and method 'onViewClicked'");
        target.tabTwo = Utils.castView(view, R.id.tab_two, "field 'tabTwo'", LinearLayout.class);
        view7f080316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabThreeImg = Utils.findRequiredViewAsType(source, R.id.tab_three_img, "field 'tabThreeImg'", ImageView.class);
        target.tabThreeTxt = Utils.findRequiredViewAsType(source, R.id.tab_three_txt, "field 'tabThreeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_three, "field 'tabThree' and method 'onViewClicked'");
        target.tabThree = Utils.castView(view, R.id.tab_three, "field 'tabThree'", LinearLayout.class);
        view7f080313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabFourImg = Utils.findRequiredViewAsType(source, R.id.tab_four_img, "field 'tabFourImg'", ImageView.class);
        target.tabFourTxt = Utils.findRequiredViewAsType(source, R.id.tab_four_txt, "field 'tabFourTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_four, "field 'tabFour' and method 'onViewClicked'");
        target.tabFour = Utils.castView(view, R.id.tab_four, "field 'tabFour'", LinearLayout.class);
        view7f08030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
        target.mainParent = Utils.findRequiredViewAsType(source, R.id.main_parent, "field 'mainParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodActivity target = this.target;
        // A second unbind throws here instead of dereferencing views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later call hits the check above.
        this.target = null;

        target.tabOneImg = null;
        target.tabOneTxt = null;
        target.tabOne = null;
        target.tabTwoImg = null;
        target.tabTwoTxt = null;
        target.tabTwo = null;
        target.tabThreeImg = null;
        target.tabThreeTxt = null;
        target.tabThree = null;
        target.tabFourImg = null;
        target.tabFourTxt = null;
        target.tabFour = null;
        target.tabs = null;
        target.mainFrame = null;
        target.mainParent = null;

        // Removing the listeners stops the containers from calling back into the activity after
        // its fields are null.
        view7f080310.setOnClickListener(null);
        view7f080310 = null;
        view7f080316.setOnClickListener(null);
        view7f080316 = null;
        view7f080313.setOnClickListener(null);
        view7f080313 = null;
        view7f08030d.setOnClickListener(null);
        view7f08030d = null;
    }
}
