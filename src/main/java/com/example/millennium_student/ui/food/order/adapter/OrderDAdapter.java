/*
 * Binds each goods line of an order from its OrderGoodBean and the nested goods bean, with no
 * state kept between rows.
 */
package com.example.millennium_student.ui.food.order.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderGoodBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * The goods lines of an order: picture, name, sku, count and price.
 */
public class OrderDAdapter extends BaseRecyclersAdapter<OrderGoodBean> {
    public OrderDAdapter(Context context, List<OrderGoodBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_order_good;
    }

    @Override
    protected void convert(Holder holder, OrderGoodBean item, int position) {
        AppUtil.loadImageCircle(context, holder.get(R.id.good_img), item.getGoods().getImage_uri(), 10);
        // A null sku name becomes an empty string, so the sku view always receives a String;
        // getGoods must not be null, since the picture and name are read through it.
        holder.setText(R.id.good_name, item.getGoods().getGoods_name())
                .setText(R.id.good_sku, item.getSku_name() == null ? "" : item.getSku_name())
                .setText(R.id.good_num, "x" + item.getGoods_nums())
                .setText(R.id.good_price, "¥" + item.getSale_price());
    }
}
