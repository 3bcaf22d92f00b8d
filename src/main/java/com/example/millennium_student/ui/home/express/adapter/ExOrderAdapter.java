/*
 * Binds each express order row of item_ex_order from an OrderDetailBean.InfoBean: the point name,
 * status text, receiver address, creation time and paid amount with a yuan sign.
 */
package com.example.millennium_student.ui.home.express.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.utils.DateUtil;

import java.util.List;

/**
 * Express orders: point, status, address, time and amount.
 */
public class ExOrderAdapter extends BaseRecyclersAdapter<OrderDetailBean.InfoBean> {

    public ExOrderAdapter(Context context, List<OrderDetailBean.InfoBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_ex_order;
    }

    @Override
    protected void convert(Holder holder, OrderDetailBean.InfoBean item, int position) {
        holder.setText(R.id.name, item.getExpress_name());
        holder.setText(R.id.status, item.getOrder_status_txt());
        holder.setText(R.id.address, item.getReceiver_address());
        // create_time is multiplied by 1000 before DateUtil formats it, which treats the stored
        // value as seconds, e.g. 1600000000 becomes 1600000000000 milliseconds.
        holder.setText(R.id.time, DateUtil.getDateToString(item.getCreate_time() * 1000));
        holder.setText(R.id.price, "¥" + item.getPay_amount());
    }
}
