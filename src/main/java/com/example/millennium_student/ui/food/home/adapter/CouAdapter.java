/*
 * Binds each home coupon to a card that shows the offset price after a yuan sign, the coupon name
 * and the store name; there is no click handling here.
 */
package com.example.millennium_student.ui.food.home.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FHomeBean;

import java.util.List;

/**
 * The store coupons on the takeout home.
 */
public class CouAdapter extends BaseRecyclersAdapter<FHomeBean.CouponBean> {
    public CouAdapter(Context context, List<FHomeBean.CouponBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_cou;
    }

    @Override
    protected void convert(Holder holder, FHomeBean.CouponBean item, int position) {
        // The price is shown as given, so an offset price of 5 reads ¥5.
        holder.setText(R.id.price, "¥" + item.getOffset_price())
                .setText(R.id.name, item.getCoupon_name())
                .setText(R.id.store_name, item.getStore_name());
    }
}
