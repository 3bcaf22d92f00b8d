/*
 * Shows the user's VIP purchase history from vipOrderList in a list with an inline adapter. It
 * uses the same VipContract.View as the purchase page, but here success reads the reply's list
 * field rather than more_package, and ApplySuccess does nothing.
 */
package com.example.millennium_student.ui.food.vip;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.NoVipBean;
import com.example.millennium_student.ui.food.vip.mvp.VipContract;
import com.example.millennium_student.ui.food.vip.mvp.VipPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's VIP purchases: package, price and when it was paid.
 */
public class VipListActivity extends BaseActivity<VipPresenter> implements VipContract.View {
    private final List<NoVipBean.MorePackageBean> list = new ArrayList<>();
    /**
     * Typed only as RecyclerView.Adapter because the anonymous subclass has no name of its own;
     * later code only needs notifyDataSetChanged from it.
     */
    private RecyclerView.Adapter<?> adapter;

    @Override
    public VipPresenter binPresenter() {
        return new VipPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((android.widget.TextView) findViewById(R.id.title_text)).setText("购买记录");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds each purchase to an item_line row. The amount gets a ¥ prefix by plain
        // concatenation, and the date arrives already formatted from getPay_time_date.
        adapter = new BaseRecyclersAdapter<NoVipBean.MorePackageBean>(this, list) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_line;
            }

            @Override
            protected void convert(Holder holder, NoVipBean.MorePackageBean item, int position) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.time, item.getPay_time_date());
                holder.setText(R.id.value, "¥" + item.getAmount());
            }
        };
        recyclerView.setAdapter(adapter);
        // Loaded only in onCreate, so coming back to this page does not refresh the history.
        mPresenter.vipOrderList(AppUtil.getToken(this));
    }

    @Override
    public void success(NoVipBean bean) {
        list.clear();
        // Replaces every row with the reply's list, so an empty list clears the page.
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ApplySuccess(String success) {
    }

    @Override
    public void fail(String message) {
        showMessage(message);
    }
}
