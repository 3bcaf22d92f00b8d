/*
 * Binds each VIP package to an item_vip row showing name, content and price. Taps reach the
 * listener the screen sets through the inherited setOnItemClickListener.
 */
package com.example.millennium_student.ui.food.vip.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.NoVipBean;

import java.util.List;

/**
 * VIP packages: name, what they give and price; a tap buys.
 */
public class VipAdapter extends BaseRecyclersAdapter<NoVipBean.MorePackageBean> {
    public VipAdapter(Context context, List<NoVipBean.MorePackageBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_vip;
    }

    @Override
    protected void convert(Holder holder, NoVipBean.MorePackageBean item, int position) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.content, item.getContent());
        // The amount is appended after ¥ unformatted, so it shows exactly as the bean returns it.
        holder.setText(R.id.price, "¥" + item.getAmount());
    }
}
