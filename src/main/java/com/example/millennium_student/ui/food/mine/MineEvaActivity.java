/*
 * Lists the user's evaluations. onCreate sets the title, builds a RecyclerView over the list field
 * and requests page 1 with a limit of 100 from MinePresenter. evaSuccess swaps in the reply's rows
 * and redraws them, and fail shows the error message. Tapping a row opens EvaDetailActivity with
 * that row's id.
 */
package com.example.millennium_student.ui.food.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.MineEvaBean;
import com.example.millennium_student.ui.food.mine.mvp.MineContract;
import com.example.millennium_student.ui.food.mine.mvp.MinePresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's evaluations, newest first; a row opens its detail.
 */
public class MineEvaActivity extends BaseActivity<MinePresenter<MineContract.EvaView>> implements MineContract.EvaView {
    /**
     * The list is final, is handed to the adapter, and is read by position in the click listener.
     * It is therefore refilled in place and never reassigned.
     */
    private final List<MineEvaBean.ListBean> list = new ArrayList<>();
    private BaseRecyclersAdapter<MineEvaBean.ListBean> adapter;

    @Override
    public MinePresenter<MineContract.EvaView> binPresenter() {
        return new MinePresenter<>(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_text)).setText("我的评价");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclersAdapter<MineEvaBean.ListBean>(this, list) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_line;
            }

            @Override
            protected void convert(Holder holder, MineEvaBean.ListBean item, int position) {
                holder.setText(R.id.name, item.getContent());
                holder.setText(R.id.time, item.getCreate_time_date());
                // The value slot shows the star level, so level 4 gives 4星.
                holder.setText(R.id.value, item.getLevel() + "星");
            }
        };
        // String concatenation turns the row's id into the string extra named id.
        adapter.setOnItemClickListener((position, o) -> startActivity(new Intent(this, EvaDetailActivity.class)
                .putExtra("id", list.get(position).getId() + "")));
        recyclerView.setAdapter(adapter);
        // Only the first 100 evaluations are fetched, and this screen asks for no further page.
        mPresenter.myEvaluates(AppUtil.getToken(this), "1", "100");
    }

    @Override
    public void evaSuccess(MineEvaBean bean) {
        // Each reply replaces the rows, so making the request again refreshes the list instead of
        // appending to it.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
