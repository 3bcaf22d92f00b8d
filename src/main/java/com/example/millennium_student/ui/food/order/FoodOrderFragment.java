/*
 * Shows the user's food orders in a pull-to-refresh list, 20 to a page. load records the page and
 * whether it replaces the list, then FoodOrderPresenter posts the request; success or fail closes
 * both refresh indicators, and success either replaces or extends the shared list the adapter
 * shows. Pull-down, the first view creation and an "orderRefresh" event all load page 1, pull-up
 * loads the next page, and tapping a row opens a detail screen chosen by the order's status.
 */
package com.example.millennium_student.ui.food.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.OrderBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.food.order.adapter.FoodOrderAdapter;
import com.example.millennium_student.ui.food.order.mvp.FoodOrderContract;
import com.example.millennium_student.ui.food.order.mvp.FoodOrderPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The food tab's order list. A row opens OrderDetail1Activity (int "status") for an unpaid,
 * refunding or finished order, otherwise OrderDetail2Activity for an order under way (String
 * "status" = shipping type, "0" = pickup). "orderRefresh" on EventBus reloads the first page.
 */
public class FoodOrderFragment extends BaseFragment<FoodOrderPresenter> implements FoodOrderContract.View {
    private TwinklingRefreshLayout refresh;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place and then
     * notified, never replaced.
     */
    private final List<OrderBean.ListBean> list = new ArrayList<>();
    private FoodOrderAdapter adapter;
    private String userToken;
    /**
     * The last page asked for; load sets it before the request, and success steps it back when a
     * later page comes back empty.
     */
    private int page = 1;
    private final int limit = 20;
    /**
     * True while the latest request is for page 1; success reads it to decide between replacing
     * and appending.
     */
    private boolean isRefresh = true;

    @Override
    protected FoodOrderPresenter binPresenter() {
        return new FoodOrderPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_order, container, false);
        // Registered here and unregistered in onDestroyView, so each view creation pairs one
        // register with one unregister and events reach the fragment only while it has a view.
        EventBus.getDefault().register(this);
        userToken = AppUtil.getToken(getContext());
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new FoodOrderAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, o) -> open(list.get(position)));
        refresh = view.findViewById(R.id.refresh);
        refresh.setHeaderView(new RefreshHeadView(getContext()));
        refresh.setBottomView(new LoadBottomView(getContext()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                load(page + 1);
            }
        });
        load(1);
        return view;
    }

    private void load(int page) {
        this.page = page;
        isRefresh = page == 1;
        // Page and limit are sent as strings, for example "2" and "20".
        mPresenter.getTakeoutOrderList(userToken, page + "", limit + "");
    }

    private void open(OrderBean.ListBean order) {
        int status = order.getOrder_status_id();
        // Example: status 12 lies in 10 to 13 and opens OrderDetail1Activity with the int 12 as
        // "status"; status 5 matches nothing and opens OrderDetail2Activity with the shipping type
        // as a String, so each detail screen reads "status" with its own type.
        if (status == 4 || (status >= 10 && status <= 13) || status == 15 || status == 22) {
            startActivity(new Intent(getActivity(), OrderDetail1Activity.class)
                    .putExtra("id", order.getId() + "").putExtra("status", status));
        } else {
            startActivity(new Intent(getActivity(), OrderDetail2Activity.class)
                    .putExtra("id", order.getId() + "").putExtra("status", order.getShipping_type() + ""));
        }
    }

    @Subscribe
    public void onMessage(String msg) {
        if ("orderRefresh".equals(msg)) {
            load(1);
        }
    }

    @Override
    public void success(OrderBean bean) {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        if (isRefresh) {
            list.clear();
        } else if (bean.getList().isEmpty()) {
            // An empty later page means no more orders: after page 3 comes back empty, page
            // returns to 2, so the next pull-up asks for page 3 again instead of skipping ahead.
            page--;
        }
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        showMessage(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
