/*
 * Shows each spec of a goods as a name row, coloured from the spec's isChoice flag.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodListBean;

import java.util.List;

/**
 * The specs of a goods; the chosen one is highlighted.
 */
public class SkuAdapter extends BaseRecyclersAdapter<FoodListBean.ListBean.SkuBean> {
    public SkuAdapter(Context context, List<FoodListBean.ListBean.SkuBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_sku;
    }

    @Override
    protected void convert(Holder holder, FoodListBean.ListBean.SkuBean item, int position) {
        TextView name = holder.get(R.id.name);
        name.setText(item.getSku_name());
        // A chosen spec gets the theme background with white text, and every other spec gets
        // bg_color with black text. Both are set on every bind, so a reused row drops an old
        // highlight; clicks are not handled here.
        name.setBackgroundResource(item.isChoice() ? R.color.theme_color : R.color.bg_color);
        name.setTextColor(context.getResources().getColor(item.isChoice() ? R.color.white : R.color.black));
    }
}
