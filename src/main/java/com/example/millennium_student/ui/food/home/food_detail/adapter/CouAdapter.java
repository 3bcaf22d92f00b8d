/*
 * Fills each coupon row from a CouBean.ListBean with the amount, the coupon name and a receive
 * state.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CouBean;

import java.util.List;

/**
 * The store's coupons to receive.
 */
public class CouAdapter extends BaseRecyclersAdapter<CouBean.ListBean> {
    public CouAdapter(Context context, List<CouBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_cou_receive;
    }

    @Override
    protected void convert(Holder holder, CouBean.ListBean item, int position) {
        // The price reads "¥" plus offset_price, so 5 gives "¥5". The state is "已领取" only when
        // is_receive equals 1; any other value, 0 included, shows "领取".
        holder.setText(R.id.price, "¥" + item.getOffset_price())
                .setText(R.id.name, item.getCoupon_name())
                .setText(R.id.state, item.getIs_receive() == 1 ? "已领取" : "领取");
    }
}
