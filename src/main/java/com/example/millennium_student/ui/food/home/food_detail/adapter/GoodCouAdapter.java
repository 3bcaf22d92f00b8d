/*
 * Shows one row per coupon in the store's info, each with the coupon's name.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodDetailBean;

import java.util.List;

/**
 * The store's coupons on its page.
 */
public class GoodCouAdapter extends BaseRecyclersAdapter<FoodDetailBean.InfoBean.CouponBean> {
    public GoodCouAdapter(Context context, List<FoodDetailBean.InfoBean.CouponBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_good_cou;
    }

    @Override
    protected void convert(Holder holder, FoodDetailBean.InfoBean.CouponBean item, int position) {
        // No listener is set here, so these rows only display.
        holder.setText(R.id.name, item.getCoupon_name());
    }
}
