/*
 * Lists the user's express orders from getExpressOrderList and opens ExOrderDetailActivity for a
 * tapped row. The load runs in onResume, not onCreate, so it also covers the first display and
 * every return, for example from a detail page. Each reply replaces the whole list.
 */
package com.example.millennium_student.ui.home.express;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.ExOrderBean;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.ui.home.express.adapter.ExOrderAdapter;
import com.example.millennium_student.ui.home.express.mvp.ExOrderContract;
import com.example.millennium_student.ui.home.express.mvp.ExOrderPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's express orders; a row opens its detail ("id", "isJi"). Reloads whenever shown, so a
 * payment made meanwhile shows.
 */
public class ExOrderActivity extends BaseActivity<ExOrderPresenter> implements ExOrderContract.View {
    /**
     * Final, and only cleared and refilled, so the click handler's list.get(position) reads the
     * rows currently shown.
     */
    private final List<OrderDetailBean.InfoBean> list = new ArrayList<>();
    private ExOrderAdapter adapter;

    @Override
    public ExOrderPresenter binPresenter() {
        return new ExOrderPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_order);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExOrderAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // The id becomes a string by concatenation; isJi carries getExpress_type's value unchanged
        // as the extra.
        adapter.setOnItemClickListener((position, o) -> startActivity(new Intent(this, ExOrderDetailActivity.class)
                .putExtra("id", "" + list.get(position).getId()).putExtra("isJi", list.get(position).getExpress_type())));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again on every resume rather than cached.
        mPresenter.getExpressOrderList(AppUtil.getToken(this));
    }

    @Override
    public void success(ExOrderBean bean) {
        // An empty reply leaves the page empty.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
