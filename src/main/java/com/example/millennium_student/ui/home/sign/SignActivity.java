/*
 * Loads the check-in record when the screen opens and again after each successful check-in. Each
 * load redraws the points line and the date grid from the server's answer. Failures only show the
 * message.
 */
package com.example.millennium_student.ui.home.sign;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.InteBean;
import com.example.millennium_student.ui.food.mine.integral.adapter.IntDateAdapter;
import com.example.millennium_student.ui.home.sign.mvp.SignContract;
import com.example.millennium_student.ui.home.sign.mvp.SignPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

/**
 * The daily check-in: this week's record and points; "sign" checks in for today.
 */
public class SignActivity extends BaseActivity<SignPresenter> implements SignContract.View {
    private String userToken;
    private TextView num;
    private RecyclerView dateRecycle;

    @Override
    public SignPresenter binPresenter() {
        return new SignPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ((TextView) findViewById(R.id.title_text)).setText("每日打卡");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        num = findViewById(R.id.num);
        dateRecycle = findViewById(R.id.date_recycle);
        // Seven columns, one per weekday, so a week's records fill a single row.
        dateRecycle.setLayoutManager(new GridLayoutManager(this, 7));
        // Read once here; every later request reuses this token.
        userToken = AppUtil.getToken(this);
        // The check-in always sends an empty type.
        findViewById(R.id.sign).setOnClickListener(v -> mPresenter.sign_in(userToken, ""));
        mPresenter.sign_record(userToken);
    }

    @Override
    public void success(InteBean bean) {
        num.setText("积分 " + bean.getMember().getPoints());
        // A new adapter is built on every load, replacing the grid rather than updating it.
        dateRecycle.setAdapter(new IntDateAdapter(this, bean.getList()));
    }

    @Override
    public void signSuccess(String msg) {
        showMessage(msg);
        // Reloads the record so the new day and the new points appear.
        mPresenter.sign_record(userToken);
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
