/*
 * Shows the coupons in a single list. onCreate builds the title bar and a RecyclerView over the
 * list field, then asks MinePresenter for the user's coupons. couSuccess refills that list when
 * the reply arrives, and fail shows the error text. binPresenter supplies the presenter that
 * onCreate later calls through mPresenter.
 */
package com.example.millennium_student.ui.food.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.ui.food.mine.mvp.MineContract;
import com.example.millennium_student.ui.food.mine.mvp.MinePresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons the user holds unused: name, minimum and amount off.
 */
public class CouMineActivity extends BaseActivity<MinePresenter<MineContract.CouView>> implements MineContract.CouView {
    /**
     * The list is final and is handed to the adapter when the adapter is built. Replies are
     * therefore written into it in place rather than by assigning a new list.
     */
    private final List<CouBean.ListBean> list = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    @Override
    public MinePresenter<MineContract.CouView> binPresenter() {
        return new MinePresenter<>(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_text)).setText("我的优惠券");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclersAdapter<CouBean.ListBean>(this, list) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_line;
            }

            @Override
            protected void convert(Holder holder, CouBean.ListBean item, int position) {
                holder.setText(R.id.name, item.getCoupon_name());
                // The time slot shows the minimum spend, so a full price of 20 gives 满20可用. The
                // value slot shows the amount off with a yuan sign.
                holder.setText(R.id.time, "满" + item.getFull_price() + "可用");
                holder.setText(R.id.value, "¥" + item.getOffset_price());
            }
        };
        recyclerView.setAdapter(adapter);
        // The token is read from AppUtil for this one request, which this class makes only in
        // onCreate.
        mPresenter.userCouponList(AppUtil.getToken(this));
    }

    @Override
    public void couSuccess(CouBean bean) {
        // Clearing first means each reply replaces the rows rather than adding to them.
        // notifyDataSetChanged then redraws every row, since nothing tracks which ones changed.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
