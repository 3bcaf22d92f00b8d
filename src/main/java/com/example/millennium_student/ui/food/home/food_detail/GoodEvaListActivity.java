/*
 * Lists every evaluation of the goods whose id came in as the "id" extra. onCreate asks the
 * presenter once; evaSuccess builds a GoodEvaAdapter over the returned list, and fail only shows
 * the message.
 */
package com.example.millennium_student.ui.food.home.food_detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.MineEvaBean;
import com.example.millennium_student.ui.food.home.food_detail.adapter.GoodEvaAdapter;
import com.example.millennium_student.ui.food.home.food_detail.mvp.GoodEvaContract;
import com.example.millennium_student.ui.food.home.food_detail.mvp.GoodEvaPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

/**
 * All evaluations of the goods "id".
 */
public class GoodEvaListActivity extends BaseActivity<GoodEvaPresenter> implements GoodEvaContract.View {
    private RecyclerView recyclerView;

    @Override
    protected GoodEvaPresenter binPresenter() {
        return new GoodEvaPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_eva_list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Requests page "1" with limit "100" and type "2", with the goods id and an empty store
        // id. At most the first hundred evaluations are shown, and no further pages are requested.
        mPresenter.evaluatesList(AppUtil.getToken(this), "1", "100", "2", getIntent().getStringExtra("id"), "");
    }

    @Override
    public void evaSuccess(MineEvaBean bean) {
        // Passes the display width in pixels, which the adapter divides by four for each picture's
        // side. Each success sets a new adapter that replaces any earlier one.
        recyclerView.setAdapter(new GoodEvaAdapter(this, bean.getList(), getWindowManager().getDefaultDisplay().getWidth()));
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
