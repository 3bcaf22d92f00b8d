/*
 * Binds each coupon row of item_cou from a CouBean.ListBean. It shows the discount with a yuan
 * sign, the coupon name, a minimum-spend line and an expiry line.
 */
package com.example.millennium_student.ui.home.express.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CouBean;

import java.util.List;

/**
 * Coupons to choose from: the amount off, its name, the minimum and the expiry date.
 */
public class CouAdapter extends BaseRecyclersAdapter<CouBean.ListBean> {

    public CouAdapter(Context context, List<CouBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_cou;
    }

    @Override
    protected void convert(Holder holder, CouBean.ListBean item, int position) {
        holder.setText(R.id.price, "¥" + item.getOffset_price());
        holder.setText(R.id.name, item.getCoupon_name());
        // The minimum sits inside the fixed Chinese phrase, e.g. a full price of 20 shows as
        // 满20可用.
        holder.setText(R.id.full, "满" + item.getFull_price() + "可用");
        holder.setText(R.id.time, item.getEnd_time_date() + "到期");
    }
}
