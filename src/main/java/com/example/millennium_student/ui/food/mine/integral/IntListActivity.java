/*
 * Shows the points log. onCreate sets the title, builds a RecyclerView over the list field and
 * requests page 1 with a limit of 100 through IntDetailPresenter, which here reports to the
 * ListView callbacks. success refills the rows, and fail shows the error text.
 */
package com.example.millennium_student.ui.food.mine.integral;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.IntListBean;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntDetailContract;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntDetailPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's points records, newest first: what each was for, when, and the points gained or
 * spent.
 */
public class IntListActivity extends BaseActivity<IntDetailPresenter<IntDetailContract.ListView>> implements IntDetailContract.ListView {
    /**
     * The list is final and is handed to the adapter, so each reply is copied into it in place.
     */
    private final List<IntListBean.ListBean> list = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    @Override
    public IntDetailPresenter<IntDetailContract.ListView> binPresenter() {
        // The same presenter class serves the detail, list and order screens. Its type argument
        // decides which view interface receives the replies.
        return new IntDetailPresenter<>(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_text)).setText("积分明细");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclersAdapter<IntListBean.ListBean>(this, list) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_line;
            }

            @Override
            protected void convert(Holder holder, IntListBean.ListBean item, int position) {
                holder.setText(R.id.name, item.getRemark());
                holder.setText(R.id.time, item.getCreate_time_date());
                // Only positive amounts get a plus sign. 30 shows +30, -50 keeps its own minus
                // sign as -50, and 0 shows a plain 0.
                holder.setText(R.id.value, (item.getPoints() > 0 ? "+" : "") + item.getPoints());
            }
        };
        recyclerView.setAdapter(adapter);
        // At most 100 records are fetched, and no further page is requested.
        mPresenter.integralLog(AppUtil.getToken(this), "1", "100");
    }

    @Override
    public void success(IntListBean bean) {
        // Clearing before adding makes each reply a full replacement, and then the whole list is
        // redrawn.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
