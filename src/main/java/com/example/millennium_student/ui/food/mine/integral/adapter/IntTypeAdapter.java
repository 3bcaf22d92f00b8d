/*
 * Binds category tab rows from a list of IngTypeBean.ListBean, showing each name and colouring it
 * from the bean's own isChoice flag, so the selection state lives in the data and not in the
 * adapter.
 */
package com.example.millennium_student.ui.food.mine.integral.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.IngTypeBean;

import java.util.List;

/**
 * Category tabs; the chosen one in the theme colour.
 */
public class IntTypeAdapter extends BaseRecyclersAdapter<IngTypeBean.ListBean> {
    public IntTypeAdapter(Context context, List<IngTypeBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_int_type;
    }

    @Override
    protected void convert(Holder holder, IngTypeBean.ListBean item, int position) {
        TextView name = holder.get(R.id.name);
        name.setText(item.getName());
        // Both branches set a colour, so a recycled row that was chosen before is reset to black;
        // moving the choice means flipping isChoice on the beans and then notifying the adapter.
        name.setTextColor(context.getResources().getColor(item.isChoice() ? R.color.theme_color : R.color.black));
    }
}
