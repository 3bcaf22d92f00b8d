/*
 * Binds each order row from its bean's store picture, store name, status text, creation time and
 * totals; it keeps no state of its own.
 */
package com.example.millennium_student.ui.food.order.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * The user's food orders: store, status, time, goods count and amount.
 */
public class FoodOrderAdapter extends BaseRecyclersAdapter<OrderBean.ListBean> {
    public FoodOrderAdapter(Context context, List<OrderBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_food_order;
    }

    @Override
    protected void convert(Holder holder, OrderBean.ListBean item, int position) {
        AppUtil.loadImageCircle(context, holder.get(R.id.img), item.getStore_image(), 10);
        // The price line joins the goods count and the paid amount, for example 3 goods at 25.50
        // read "共3件  ¥25.50", with two spaces before the sign.
        holder.setText(R.id.name, item.getStore_name())
                .setText(R.id.status, item.getOrder_status_txt())
                .setText(R.id.time, item.getCreate_time_date())
                .setText(R.id.price, "共" + item.getGoods_count() + "件  ¥" + item.getPay_amount());
    }
}
