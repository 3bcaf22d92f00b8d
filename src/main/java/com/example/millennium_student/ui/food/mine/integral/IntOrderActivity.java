/*
 * Lists points orders in two tabs, one requesting type "5" and one type "4", each with its own
 * list and IntOrderAdapter, paged 20 at a time through IntOrderPresenter.orderList. onCreate binds
 * the views, reads the user token, sends the first request for tab "5" and sets up pull-to-refresh
 * and load-more. Clicking a tab switches type, resets page and isRefresh, requests again and swaps
 * the adapter shown. Results come back through success, which fills the list for the type it is
 * given, or through fail. Item clicks open IntOrderDetailActivity with the item id and the current
 * type.
 */
package com.example.millennium_student.ui.food.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.food.mine.integral.adapter.IntOrderAdapter;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntOrderContract;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntOrderPresenter;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IntOrderActivity extends BaseActivity<IntOrderPresenter> implements IntOrderContract.View, BaseRecyclersAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.notice_text)
    TextView noticeText;
    @BindView(R.id.notice_line)
    TextView noticeLine;
    @BindView(R.id.notice)
    LinearLayout notice;
    @BindView(R.id.message_text)
    TextView messageText;
    @BindView(R.id.message_line)
    TextView messageLine;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Read once in initView and sent with every request.
     */
    private String userToken;
    /**
     * list1 and adapter1 hold type "5" results, and list2 and adapter2 hold type "4". Each adapter
     * is built over its list, so the lists are changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private  List<OrderBean.ListBean> list1;
    private  IntOrderAdapter adapter1;
    private List<OrderBean.ListBean> list2;
    private IntOrderAdapter adapter2;
    /**
     * type, page and isRefresh are shared by both tabs and describe the request sent most
     * recently. type picks the tab, page starts at 1, and isRefresh says whether success replaces
     * the list or appends to it.
     */
    private String type = "5";
    private int page = 1;
    private int limit = 20;
    private boolean isRefresh = true;

    @Override
    public IntOrderPresenter binPresenter() {
        return new IntOrderPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_int_order);
        // Binding has to come before initView and initRefresh, because both use recyclerView and
        // refresh.
        ButterKnife.bind(this);

        initView();
        initRefresh();
    }

    private void initView() {
        userToken = (String) SPUtils.get(this, "userToken", "");

        list1 = new ArrayList<>();
        adapter1 = new IntOrderAdapter(this, list1);
        list2 = new ArrayList<>();
        adapter2 = new IntOrderAdapter(this, list2);
        adapter1.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads page 1 of tab "5" on open, sending page and limit as strings ("1" and "20").
        mPresenter.orderList(userToken, type, page + "", limit + "");
        recyclerView.setAdapter(adapter1);
        // The click reads list1 at the adapter position, so list1 must stay this adapter's backing
        // list. The id is passed as a string, and type is the field's value at click time.
        adapter1.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object t) {
                startActivity(new Intent(IntOrderActivity.this, IntOrderDetailActivity.class)
                        .putExtra("id", list1.get(position).getId() + "")
                        .putExtra("type", type));
            }
        });
        adapter2.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object t) {
                startActivity(new Intent(IntOrderActivity.this, IntOrderDetailActivity.class)
                        .putExtra("id", list2.get(position).getId() + "")
                        .putExtra("type", type));
            }
        });
    }

    private void initRefresh(){
        refresh.setBottomView(new LoadBottomView(this));
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pulling down resets to page 1 with isRefresh set to true, so success clears the
                // list before adding the new rows.
                page = 1;
                isRefresh = true;
                mPresenter.orderList(userToken, type, page + "", limit + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more moves to the next page before sending. For example, after page 1 it
                // sends "2" with isRefresh false, so success appends the rows.
                page++;
                isRefresh = false;
                mPresenter.orderList(userToken, type, page + "", limit + "");
            }
        });
    }

    @OnClick({R.id.back, R.id.notice, R.id.message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Selecting a tab recolours its label and underline, resets paging and refetches page
            // 1 before showing that tab's adapter. The other tab's list keeps its old rows.
            case R.id.notice:
                noticeText.setTextColor(getResources().getColor(R.color.theme_color));
                noticeLine.setBackgroundResource(R.color.theme_color);

                messageText.setTextColor(getResources().getColor(R.color.black));
                messageLine.setBackgroundResource(R.color.white);
                type = "5";
                page = 1;
                isRefresh = true;
                mPresenter.orderList(userToken, type, page + "", limit + "");
                recyclerView.setAdapter(adapter1);
                break;
            case R.id.message:
                noticeText.setTextColor(getResources().getColor(R.color.black));
                noticeLine.setBackgroundResource(R.color.white);

                messageText.setTextColor(getResources().getColor(R.color.theme_color));
                messageLine.setBackgroundResource(R.color.theme_color);
                type = "4";
                page = 1;
                isRefresh = true;
                mPresenter.orderList(userToken, type, page + "", limit + "");

                recyclerView.setAdapter(adapter2);
                break;
        }
    }


    @Override
    public void success(OrderBean bean, String type) {
        // The target list is chosen by the tab the request was sent for.
        if("5".equals(type)){
            // A refresh clears the list before adding, so after page 1 the list holds exactly the
            // rows in bean. A load-more keeps the earlier pages and adds the new rows after them.
            if(isRefresh){
                list1.clear();
                list1.addAll(bean.getList());
            }else {
                list1.addAll(bean.getList());
            }
            adapter1.notifyDataSetChanged();
        }else {
            if(isRefresh){
                list2.clear();
                list2.addAll(bean.getList());
            }else {
                list2.addAll(bean.getList());
            }

            adapter2.notifyDataSetChanged();
        }
        // Both finish calls run whichever kind of request this was, so neither indicator is left
        // spinning.
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void fail(String message) {
        // On failure the lists and adapters are left unchanged and only the indicators stop; a
        // failed load-more gives its page back, so the next one asks for it again.
        if (!isRefresh) page--;
        refresh.finishLoadmore();
        refresh.finishRefreshing();
       showMessage(message);
    }

    @Override
    public void onItemClick(int position, Object t) {

    }
}
