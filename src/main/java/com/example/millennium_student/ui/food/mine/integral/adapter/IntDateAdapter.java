/*
 * Binds each day of the sign-in week: the week label, and under it either the signed mark on a
 * themed circle or the plain date.
 */
package com.example.millennium_student.ui.food.mine.integral.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.InteBean;

import java.util.List;

/**
 * The sign-in week: each day's label and whether the user signed in.
 */
public class IntDateAdapter extends BaseRecyclersAdapter<InteBean.ListBean> {
    public IntDateAdapter(Context context, List<InteBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_int_date;
    }

    @Override
    protected void convert(Holder holder, InteBean.ListBean item, int position) {
        holder.setText(R.id.week, item.getWeek());
        // Only an is_sign of exactly 1 counts as signed, and any other value shows the date
        // instead.
        holder.setText(R.id.state, item.getIs_sign() == 1 ? "已签" : item.getDate());
        // Resource 0 removes the background, which a recycled row from a signed day would
        // otherwise keep.
        holder.get(R.id.state).setBackgroundResource(item.getIs_sign() == 1 ? R.drawable.theme_circle_bg : 0);
    }
}
