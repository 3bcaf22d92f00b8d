/*
 * Binds delivery time slots to item_ex_time and draws each slot from its own isChoice flag. The
 * adapter keeps no selection of its own, so whoever changes the flags must also notify it.
 */
package com.example.millennium_student.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.ExTimeBean;

import java.util.List;

/**
 * The delivery time slots; the chosen one is drawn filled.
 */
public class ExAdapter extends BaseRecyclersAdapter<ExTimeBean.DataBean> {

    public ExAdapter(Context context, List<ExTimeBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_ex_time;
    }

    @Override
    protected void convert(Holder holder, ExTimeBean.DataBean item, int position) {
        TextView time = holder.get(R.id.time);
        time.setText(item.getTime());
        // Text colour and background both switch on the same flag. A chosen slot gets white text
        // on the filled shape; an unchosen one gets theme-coloured text on the outline.
        time.setTextColor(context.getResources().getColor(item.isChoice() ? R.color.white : R.color.theme_color));
        time.setBackgroundResource(item.isChoice() ? R.drawable.theme_circle_bg : R.drawable.theme_line_bg);
    }
}
