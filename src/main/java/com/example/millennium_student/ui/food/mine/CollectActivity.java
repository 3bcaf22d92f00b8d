/*
 * Shows the user's saved shops as a paged list with pull-to-refresh, load-more and a multi-select
 * delete mode. Every fetch goes through the presenter's collectionList with the stored token, the
 * page and the limit. The presenter answers through success, delete or fail. The page and
 * isRefresh fields are shared between the request sites and those callbacks: they decide whether a
 * response replaces or extends the list, and whether a failed load-more steps the page back.
 * Selection lives on each item's shop through its choice flag. The toolbar handler reads those
 * flags to build the comma-joined id string it sends for deletion.
 */
package com.example.millennium_student.ui.food.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.millennium_student.bean.CollBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.mine.adapter.CollectAdapter;
import com.example.millennium_student.ui.food.mine.mvp.CollContract;
import com.example.millennium_student.ui.food.mine.mvp.CollPresenter;
import com.example.millennium_student.utils.PopupDialog;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<CollPresenter> implements CollContract.View, BaseRecyclersAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.check_ll)
    LinearLayout checkLl;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    private String userToken;
    /**
     * The page number starts at 1 and advances by one on each load-more. Each request asks for
     * limit items, and both values are sent as strings, e.g. "1" and "20".
     */
    private int page = 1, limit = 20;
    /**
     * True means the next success replaces the list; false means it appends. Only onLoadMore sets
     * it to false.
     */
    private boolean isRefresh = true;
    /**
     * Select-all state, "0" off and "1" on, mirrored by the checkImg drawable. Leaving edit mode
     * resets it to "0".
     */
    private String isAll = "0";
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place, never reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<CollBean.ListBean> list;
    private CollectAdapter adapter;

    @Override
    public CollPresenter binPresenter() {
        return new CollPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // Falls back to an empty string when no token has been saved. The empty string is then
        // passed as-is to every request.
        userToken = (String) SPUtils.get(this, "userToken", "");
        initView();
        initRefresh();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new CollectAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. It reloads from page 1,
        // and success() replaces the list.
        page = 1;
        isRefresh = true;
        mPresenter.collectionList(userToken, page + "", limit + "");
    }

    private void initRefresh() {
        // Load-more increments page before the request. If that request fails, fail() decrements
        // it, so the same page is asked for again.
        refresh.setBottomView(new LoadBottomView(this));
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                mPresenter.collectionList(userToken, page + "", limit + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                mPresenter.collectionList(userToken, page + "", limit + "");
            }
        });
    }

    @OnClick({R.id.back, R.id.delete, R.id.check_ll, R.id.record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.record://编辑
                // The title text doubles as the mode flag. The first label enters edit mode: it
                // shows the bottom bar and asks the adapter to show selection with "1". Any other
                // label leaves edit mode.
                if ("编辑".equals(record.getText().toString())) {
                    record.setText("取消");
                    bottomRl.setVisibility(View.VISIBLE);
                    adapter.setShow("1");
                    adapter.notifyDataSetChanged();
                } else {
                    record.setText("编辑");
                    bottomRl.setVisibility(View.GONE);
                    adapter.setShow("0");
                    adapter.notifyDataSetChanged();
                    // Leaving edit mode clears every choice, so a later delete cannot pick up
                    // selections made before the checkboxes were hidden.
                    for (CollBean.ListBean listBean : list) {
                        listBean.getShop().setChoice(false);
                    }
                    isAll = "0";
                    checkImg.setBackgroundResource(R.mipmap.checkbox);
                }
                break;
            case R.id.check_ll://全选
                // Select-all flips isAll and sets every item's choice to match. The choice of each
                // row is rewritten whatever it was before.
                if ("0".equals(isAll)) {
                    isAll = "1";
                    for (CollBean.ListBean listBean : list) {
                        listBean.getShop().setChoice(true);
                    }
                    adapter.notifyDataSetChanged();
                    checkImg.setBackgroundResource(R.mipmap.checkboxlight);
                } else {
                    isAll = "0";
                    for (CollBean.ListBean listBean : list) {
                        listBean.getShop().setChoice(false);
                    }
                    adapter.notifyDataSetChanged();
                    checkImg.setBackgroundResource(R.mipmap.checkbox);
                }
                break;
            case R.id.delete://删除
                // Builds a comma-separated id list from the chosen items in list order. For
                // example, chosen items with ids 5 and 9 give "5,9". With nothing chosen, the
                // method shows a message and returns without opening a dialog.
                String ids = "";
                for (CollBean.ListBean listBean : list) {
                    if (listBean.getShop().isChoice()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = listBean.getId() + "";
                        } else {
                            ids = ids + "," + listBean.getId();
                        }
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    showMessage("请选择删除项");
                    return;
                }
                // The lambda needs an effectively final variable, and ids is reassigned inside the
                // loop, so its final value is copied here. The delete request is sent only when
                // the dialog's confirm button is pressed.
                String finalIds = ids;
                PopupDialog.create(this, "      ", "是否确定删除",
                        "确定", v -> mPresenter.deleteCollect(userToken, finalIds), "取消", null,
                        true, true, false).show();
                break;
        }
    }

    @Override
    public void success(CollBean bean) {
        // Both indicators are stopped, because either a refresh or a load-more could have led
        // here.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        if (isRefresh) {
            list.clear();
            list.addAll(bean.getList());
        } else {
            list.addAll(bean.getList());
        }
        // The page is in, so a later failure, e.g. of a delete, steps no page back.
        isRefresh = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(String message) {
        // After a delete succeeds, the refresh is started again, so the list reloads from page 1
        // and the removed items drop out.
        showMessage(message);
        refresh.startRefresh();
    }

    @Override
    public void fail(String message) {
        // Both indicators are stopped because the failed request may have come from either refresh
        // or load-more; a failed load-more's page is asked again next time.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        if (!isRefresh) page--;
        showMessage(message);
    }

    @Override
    public void onItemClick(int position, Object o) {
        // Taps on rows whose shop has is_do_business equal to "0" are ignored. Any other row opens
        // the food detail screen with the shop id as a string extra.
        if ("0".equals(list.get(position).getShop().getIs_do_business())) {
            return;
        }
        startActivity(new Intent(this, FoodDetailActivity.class)
                .putExtra("id", list.get(position).getShop().getId() + ""));
    }
}
