/*
 * Binds RegisterActivity's views and click handlers in the ButterKnife style. The constructor
 * looks up each id in a source view, which is the window's decor view by default, and stores the
 * result in the activity's fields. For the nine clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference to each
 * clicked view so unbind can detach the listeners after the activity's fields are cleared. unbind
 * nulls every field and listener and can run only once.
 */
package com.example.millennium_student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.millennium_student.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and used there to detect a second call.
     */
    private RegisterActivity target;
    /**
     * This field and the eight after it hold the views given click listeners; viewYinsi has no
     * matching activity field, so it is the only way to reach that view later.
     */
    private View viewBack;
    private View viewSendCode;
    private View viewAgreement;
    private View viewConfirm;
    private View viewCodeLogin;
    private View viewPasswordLogin;
    private View viewSchoolText;
    private View viewCheck;
    private View viewYinsi;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view is used as the search root, so this must run after setContentView, as
        // RegisterActivity's bind call does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent; castView then
        // checks the type before assignment.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops clicks that follow too quickly after a previous one, so a
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and type-checked in one call.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.passwordYes = Utils.findRequiredViewAsType(source, R.id.password_yes, "field 'passwordYes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", TextView.class);
        target.codeLine = Utils.findRequiredViewAsType(source, R.id.code_line, "field 'codeLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.code_login, "field 'codeLogin' and method 'onViewClicked'");
        target.codeLogin = Utils.castView(view, R.id.code_login, "field 'codeLogin'", LinearLayout.class);
        viewCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", TextView.class);
        target.passwordLine = Utils.findRequiredViewAsType(source, R.id.password_line, "field 'passwordLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.password_login, "field 'passwordLogin' and method 'onViewClicked'");
        target.passwordLogin = Utils.castView(view, R.id.password_login, "field 'passwordLogin'", LinearLayout.class);
        viewPasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.school_text, "field 'schoolText' and method 'onViewClicked'");
        target.schoolText = Utils.castView(view, R.id.school_text, "field 'schoolText'", TextView.class);
        viewSchoolText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sno = Utils.findRequiredViewAsType(source, R.id.sno, "field 'sno'", EditText.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
        target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is installed here; the description names no field, which is why unbind
        // nulls no activity field for this id.
        view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
        viewYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws IllegalStateException rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the activity.
        target.back = null;
        target.titleText = null;
        target.name = null;
        target.phoneEdit = null;
        target.codeEdit = null;
        target.sendCode = null;
        target.password = null;
        target.passwordYes = null;
        target.agreement = null;
        target.confirm = null;
        target.codeText = null;
        target.codeLine = null;
        target.codeLogin = null;
        target.passwordText = null;
        target.passwordLine = null;
        target.passwordLogin = null;
        target.schoolText = null;
        target.sno = null;
        target.parent = null;
        target.check = null;

        // Each listener is removed so the view no longer calls back into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;

        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        viewCodeLogin.setOnClickListener(null);
        viewCodeLogin = null;

        viewPasswordLogin.setOnClickListener(null);
        viewPasswordLogin = null;

        viewSchoolText.setOnClickListener(null);
        viewSchoolText = null;

        viewCheck.setOnClickListener(null);
        viewCheck = null;

        viewYinsi.setOnClickListener(null);
        viewYinsi = null;
    }
}
