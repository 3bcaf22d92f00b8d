/*
 * Fills each category row from an IngTypeBean.ListBean: its name, with the background and text
 * colour picked from the item's isChoice flag.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.IngTypeBean;

import java.util.List;

/**
 * The store's categories; the chosen one is white on the theme colour.
 */
public class IngTypeAdapter extends BaseRecyclersAdapter<IngTypeBean.ListBean> {
    public IngTypeAdapter(Context context, List<IngTypeBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_ing_type;
    }

    @Override
    protected void convert(Holder holder, IngTypeBean.ListBean item, int position) {
        TextView name = holder.get(R.id.name);
        name.setText(item.getName());
        // Both colours are set on every bind in either state, so a reused row that was chosen
        // before does not keep the theme colour. This adapter never changes the flag itself.
        name.setBackgroundResource(item.isChoice() ? R.color.theme_color : R.color.bg_color);
        name.setTextColor(context.getResources().getColor(item.isChoice() ? R.color.white : R.color.black));
    }
}
