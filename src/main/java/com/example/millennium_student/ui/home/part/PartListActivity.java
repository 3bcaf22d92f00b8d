/*
 * Lists entries fetched with "1" as the last argument, and lets the user select some of them and
 * delete them. The record button switches between a browse mode, where a tap opens the detail
 * screen, and an edit mode, where a tap toggles the item's is_choice between "0" and "1" and the
 * bottom bar shows. isAll tracks the select-all box and drives its image. Delete joins the
 * selected ids, asks for confirmation in a dialog, and on success reloads page 1. Paging works
 * through page and isRefresh, which are shared between each request and its callback.
 */
package com.example.millennium_student.ui.home.part;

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
import com.example.millennium_student.bean.PartBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.home.adapter.PartAdapter;
import com.example.millennium_student.ui.home.part.mvp.PartListContract;
import com.example.millennium_student.ui.home.part.mvp.PartListPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.PopupDialog;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PartListActivity extends BaseActivity<PartListPresenter> implements PartListContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.check_ll)
    LinearLayout checkLl;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    /**
     * page is 1-based and is the last page asked for; limit is sent with every request as a
     * string, e.g. "20".
     */
    private int page = 1, limit = 20;
    /**
     * True when the next result replaces the list; false while a load-more is pending.
     */
    private boolean isRefresh = true;
    private String userToken;
    private List<PartBean.ListBean> list;
    private PartAdapter adapter;
    /**
     * Select-all state as "0" or "1". Item taps, the select-all tap and leaving edit mode set it,
     * and it decides what the next check_ll tap does.
     */
    private String isAll = "0";//0未选中  1选中

    @Override
    public PartListPresenter binPresenter() {
        return new PartListPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_list);
        ButterKnife.bind(this);
        userToken = AppUtil.getToken(this);
        initView();
        initRefresh();
    }

    private void initView() {
        list = new ArrayList<>();
        // The same list instance stays with the adapter, so every change below is made in place
        // and followed by a notify.
        adapter = new PartAdapter(this, list);
        adapter.setType("1");
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The record label is the mode flag. With 编辑 the screen is in browse mode and a
                // tap opens details; with any other label a tap toggles selection.
                if ("编辑".equals(record.getText().toString())) {
                    startActivity(new Intent(PartListActivity.this, PartDetailActivity.class).
                            putExtra("title", list.get(position).getName()).
                            putExtra("time", list.get(position).getPost_time() + "").
                            putExtra("img", list.get(position).getImage_url()).
                            putExtra("content", list.get(position).getContent()));
                } else {
                    // Any value other than "0" counts as selected and flips to "0".
                    if ("0".equals(list.get(position).getIs_choice())) {
                        list.get(position).setIs_choice("1");
                    } else {
                        list.get(position).setIs_choice("0");
                    }
                    adapter.notifyDataSetChanged();
                    // The whole list is rescanned after each toggle; a single item at "0" makes
                    // allChosen false.
                    boolean allChosen = true;
                    for (PartBean.ListBean listBean : list) {
                        if ("0".equals(listBean.getIs_choice())) {
                            allChosen = false;
                        }
                    }
                    if (allChosen) {
                        isAll = "1";
                        checkImg.setBackgroundResource(R.mipmap.checkboxlight);
                    } else {
                        isAll = "0";
                        checkImg.setBackgroundResource(R.mipmap.checkbox);

                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unlike PartActivity, the first page is loaded here, once, and not on every resume.
        mPresenter.getParttimeJopList(userToken, page + "", limit + "", "1");
    }

    private void initRefresh() {
        refresh.setBottomView(new LoadBottomView(this));
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                mPresenter.getParttimeJopList(userToken, page + "", limit + "", "1");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page steps before the request; fail steps it back if the request fails.
                page++;
                isRefresh = false;
                mPresenter.getParttimeJopList(userToken, page + "", limit + "", "1");
            }
        });
    }

    @OnClick({R.id.back, R.id.record,R.id.check_ll,R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.record:
                // Entering edit mode shows the bottom bar and calls setShow("1") on the adapter
                // before redrawing.
                if ("编辑".equals(record.getText().toString())) {
                    record.setText("取消");
                    bottomRl.setVisibility(View.VISIBLE);
                    adapter.setShow("1");
                    adapter.notifyDataSetChanged();
                } else {
                    // Leaving edit mode also clears every selection and the select-all box, so the
                    // next edit starts with nothing chosen.
                    record.setText("编辑");
                    bottomRl.setVisibility(View.GONE);
                    adapter.setShow("0");
                    adapter.notifyDataSetChanged();
                    for (PartBean.ListBean listBean : list) {
                        listBean.setIs_choice("0");
                    }
                    isAll = "0";
                    checkImg.setBackgroundResource(R.mipmap.checkbox);
                }
                break;
            case R.id.check_ll:
                // Select-all flips isAll and sets every item to the same value, e.g. from "0"
                // every item becomes "1".
                if ("0".equals(isAll)) {
                    isAll = "1";
                    for (PartBean.ListBean listBean : list) {
                        listBean.setIs_choice("1");
                    }
                    adapter.notifyDataSetChanged();
                    checkImg.setBackgroundResource(R.mipmap.checkboxlight);
                } else {
                    isAll = "0";
                    for (PartBean.ListBean listBean : list) {
                        listBean.setIs_choice("0");
                    }
                    adapter.notifyDataSetChanged();
                    checkImg.setBackgroundResource(R.mipmap.checkbox);
                }
                break;
            case R.id.delete:
                // Collects the selected ids into a comma-separated string, e.g. items 3 and 7 give
                // "3,7"; the first id gets no leading comma.
                String id = "";
                for (PartBean.ListBean listBean : list) {
                    if ("1".equals(listBean.getIs_choice())) {
                        if (TextUtils.isEmpty(id)) {
                            id = listBean.getId() + "";
                        } else {
                            id = id + "," + listBean.getId();
                        }
                    }
                }
                // An empty string means no item is selected, so a message shows and no dialog
                // opens.
                if (TextUtils.isEmpty(id)) {
                    showMessage("请选择删除项");
                } else {
                    // id is reassigned in the loop, so it is copied to a local the lambda can
                    // capture.
                    String finalId = id;
                    // The delete request runs only from the callback given after the 确定 label; the
                    // 取消 label gets null.
                    PopupDialog.create(PartListActivity.this, "      ", "是否确定删除", "确定", v -> {
                        mPresenter.delParttimeJop(userToken, finalId);
                    }, "取消", null, true,
                            true, false).show();
                }
                break;
        }
    }

    @Override
    public void success(PartBean partBean) {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // On refresh the list is replaced; on load-more the page is added after the current items,
        // e.g. 20 plus 20 gives 40.
        if (isRefresh) {
            list.clear();
            list.addAll(partBean.getList());
        } else
            list.addAll(partBean.getList());
        // The page is in, so a later failure, e.g. of a delete, steps no page back.
        isRefresh = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delSuccess(String msg) {
        showMessage(msg);
        // After a delete the list reloads from page 1 and is replaced, so deleted items leave the
        // screen and paging restarts.
        page = 1;
        isRefresh=true;
        mPresenter.getParttimeJopList(userToken, page + "", limit + "", "1");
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
