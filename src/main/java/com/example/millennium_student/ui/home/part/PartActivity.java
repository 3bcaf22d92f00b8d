/*
 * Shows a paged list of PartBean.ListBean items and opens a detail screen for the item tapped.
 * Every request goes through mPresenter.getParttimeJopList with the token, the page, a limit of 20
 * and "0". onResume and pull-to-refresh ask for page 1, and load-more asks for the next page. The
 * shared page and isRefresh fields tell success whether to replace the list or append to it, and
 * tell fail whether to step the page back.
 */
package com.example.millennium_student.ui.home.part;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.PartBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.home.adapter.PartAdapter;
import com.example.millennium_student.ui.home.part.mvp.PartContract;
import com.example.millennium_student.ui.home.part.mvp.PartPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PartActivity extends BaseActivity<PartPresenter> implements PartContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * page is 1-based and is the last page asked for; limit is the page size. Both are sent as
     * strings, e.g. page 2 and limit 20 become "2" and "20".
     */
    private int page = 1, limit = 20;
    /**
     * True when the pending request should replace the list, false when it should append; set just
     * before each request.
     */
    private boolean isRefresh = true;
    /**
     * Read once in onCreate and sent with every request.
     */
    private String userToken;
    /**
     * The adapter was given this reference, so the list is changed in place and never reassigned
     * after initView.
     */
    private List<PartBean.ListBean> list;
    private PartAdapter adapter;

    @Override
    public PartPresenter binPresenter() {
        return new PartPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part);
        // Binding must come before initView and initRefresh, which use the bound views.
        ButterKnife.bind(this);
        userToken = AppUtil.getToken(this);
        initView();
        // No request is made here; the first load comes from onResume, which runs after onCreate.
        initRefresh();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new PartAdapter(this, list);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Reads the tapped item from list by position and passes its fields as extras;
                // post time becomes a string by concatenation.
                startActivity(new Intent(PartActivity.this, PartDetailActivity.class).
                        putExtra("title", list.get(position).getName()).
                        putExtra("time", list.get(position).getPost_time() + "").
                        putExtra("img", list.get(position).getImage_url()).
                        putExtra("content", list.get(position).getContent()));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back, e.g. on return from the add screen, so
        // the list is replaced rather than appended.
        page = 1;
        isRefresh = true;
        mPresenter.getParttimeJopList(userToken, page + "", limit + "", "0");
    }

    private void initRefresh() {
        refresh.setBottomView(new LoadBottomView(this));
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                mPresenter.getParttimeJopList(userToken, page + "", limit + "", "0");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page steps before the request; if it fails, fail steps it back, e.g. page 3
                // fails and page returns to 2.
                page++;
                isRefresh = false;
                mPresenter.getParttimeJopList(userToken, page + "", limit + "", "0");
            }
        });
    }

    @OnClick({R.id.back, R.id.add, R.id.record})
    public void onViewClicked(View view) {
        // back closes this screen; record and add each open their own screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.record:
                startActivity(new Intent(this, PartListActivity.class));
                break;
            case R.id.add:
                startActivity(new Intent(this, AddPartActivity.class));
                break;
        }
    }

    @Override
    public void success(List<PartBean.ListBean> listBeans) {
        // Calling both finish methods ends whichever indicator started the request without
        // checking which one it was.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // On refresh the list is emptied and refilled; on load-more the page is appended, e.g. 20
        // items plus a second page of 20 gives 40.
        if (isRefresh) {
            list.clear();
            list.addAll(listBeans);
        } else
            list.addAll(listBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        // Stops both indicators so a failed request does not leave a spinner running; a failed
        // load-more's page is asked again next time.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        if (!isRefresh) page--;
        showMessage(msg);
    }
}
