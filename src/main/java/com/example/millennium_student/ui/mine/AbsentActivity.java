/*
 * Shows the user's attendance records in a pull-to-refresh list. The refresh listener sets page
 * and isRefresh just before each request, and success reads them back to either replace the list
 * (refresh) or append to it (load more). The first page is requested on create with isRefresh
 * still true. Both success and fail end both spinners, so neither keeps running after a response.
 */
package com.example.millennium_student.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.AbsentBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.mine.adapter.AbsentAdapter;
import com.example.millennium_student.ui.mine.mvp.AbsentContract;
import com.example.millennium_student.ui.mine.mvp.AbsentPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My course sign-ins (attendance), a page at a time.
 */
public class AbsentActivity extends BaseActivity<AbsentPresenter> implements AbsentContract.View {
    private final List<AbsentBean.ListBean> list = new ArrayList<>();
    private AbsentAdapter adapter;
    private TwinklingRefreshLayout refresh;
    private String userToken;
    /**
     * Page number starting at 1; reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    private final int limit = 20;
    /**
     * Tells success whether to clear before adding. It starts true so the first load fills an
     * empty list.
     */
    private boolean isRefresh = true;

    @Override
    public AbsentPresenter binPresenter() {
        return new AbsentPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        ((TextView) findViewById(R.id.title_text)).setText("出勤记录");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        userToken = AppUtil.getToken(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AbsentAdapter(this, list);
        recyclerView.setAdapter(adapter);
        refresh = findViewById(R.id.refresh);
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setBottomView(new LoadBottomView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                mPresenter.getSignInList(userToken, "" + page, "" + limit);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // e.g. after the first load, the next load-more sends page "2" with limit "20".
                page++;
                isRefresh = false;
                mPresenter.getSignInList(userToken, "" + page, "" + limit);
            }
        });
        mPresenter.getSignInList(userToken, "" + page, "" + limit);
    }

    @Override
    public void success(AbsentBean bean) {
        if (isRefresh) {
            list.clear();
        }
        // Appends bean.getList() as it comes; a load-more that returns an empty list adds nothing.
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        // Both end calls are made because success does not record which gesture started the
        // request.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }

    @Override
    public void fail(String msg) {
        // On failure the list is left as it was.
        showMessage(msg);
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }
}
