/*
 * Binds coupons to item_no_quan rows. The type field is "0" unless setType is called, and it picks
 * the status text for every row alike.
 */
package com.example.millennium_student.ui.food.vip.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.NoVipBean;

import java.util.List;

/**
 * Member coupons: amount and threshold; type "1" shows each coupon's status, otherwise its end
 * date.
 */
public class NoQuanAdapter extends BaseRecyclersAdapter<NoVipBean.CouponListBean> {
    private String type = "0";

    public NoQuanAdapter(Context context, List<NoVipBean.CouponListBean> list) {
        super(context, list);
    }

    /**
     * Only rows bound afterwards use the new type; rows already on screen keep their text until
     * the adapter is notified.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_no_quan;
    }

    @Override
    protected void convert(Holder holder, NoVipBean.CouponListBean item, int position) {
        holder.setText(R.id.price, "¥" + item.getOffset_price());
        // Only a full price that is exactly the string "0" gets the fixed label. Any other value,
        // such as "0.00", is placed inside the threshold text.
        holder.setText(R.id.name, "0".equals(item.getFull_price()) ? "无门槛" : "满" + item.getFull_price() + "可用");
        holder.setText(R.id.status, "1".equals(type) ? item.getStatus_txt() : item.getEnd_time_date() + "到期");
    }
}
