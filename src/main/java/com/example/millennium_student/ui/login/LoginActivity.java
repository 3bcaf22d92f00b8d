/*
 * Acts as the entry point. A non-empty stored token sends the user straight to MainActivity and
 * closes this screen before any layout is set. Otherwise it shows the login form. On success every
 * profile field from LoginBean is written through SPUtils, followed by the same forward-and-close,
 * so Back from MainActivity does not return here.
 */
package com.example.millennium_student.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.LoginBean;
import com.example.millennium_student.ui.MainActivity;
import com.example.millennium_student.ui.login.mvp.LoginContract;
import com.example.millennium_student.ui.login.mvp.LoginPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;

/**
 * The launcher. With a stored session it goes straight on to the main screen; otherwise it logs
 * in with phone and password and stores the session. "register" opens the registration screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @Override
    public LoginPresenter binPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Having a token at all counts as logged in; this code does not check it with the server.
        if (!AppUtil.getToken(this).isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips setContentView and the listeners, which would otherwise act on
            // an activity that is finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        EditText phone = findViewById(R.id.phone);
        EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v ->
                mPresenter.login(phone.getText().toString(), password.getText().toString()));
        findViewById(R.id.register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        SPUtils.put(this, "userToken", bean.getToken());
        // Numeric fields such as id, school_id and is_vip are stored as text by prefixing an empty
        // string.
        SPUtils.put(this, "userId", "" + bean.getId());
        SPUtils.put(this, "userName", bean.getNickname());
        SPUtils.put(this, "userPhone", bean.getPhone());
        SPUtils.put(this, "userImg", bean.getImage_url());
        SPUtils.put(this, "schoolId", "" + bean.getSchool_id());
        SPUtils.put(this, "schoolName", bean.getSchool_name());
        SPUtils.put(this, "isVip", "" + bean.getIs_vip());
        SPUtils.put(this, "balance", bean.getBalance());
        // Calling finish() after startActivity takes the login screen off the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
