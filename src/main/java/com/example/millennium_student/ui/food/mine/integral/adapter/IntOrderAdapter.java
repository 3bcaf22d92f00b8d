/*
 * Binds each points order row from OrderBean.ListBean, using the same fields the points order
 * detail screen shows, and loads the goods picture with rounded corners.
 */
package com.example.millennium_student.ui.food.mine.integral.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Points orders: goods, points, status and time.
 */
public class IntOrderAdapter extends BaseRecyclersAdapter<OrderBean.ListBean> {
    public IntOrderAdapter(Context context, List<OrderBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_int_order;
    }

    @Override
    protected void convert(Holder holder, OrderBean.ListBean item, int position) {
        AppUtil.loadImageCircle(context, holder.get(R.id.img), item.getImage_uri(), 10);
        holder.setText(R.id.name, item.getGoods_name());
        // Points are per unit followed by the count, so 100 and 3 give 100积分 x3, and no total is
        // computed.
        holder.setText(R.id.points, item.getPoints() + "积分 x" + item.getNum());
        holder.setText(R.id.status, item.getStatus_txt());
        holder.setText(R.id.time, item.getCreate_time_date());
    }
}
