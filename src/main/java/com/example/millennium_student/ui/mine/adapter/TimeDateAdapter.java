/*
 * Renders one cell per entry of a month grid, taking the day number from the entry's date text and
 * styling the entry whose is_choice is 1 as the chosen day.
 */
package com.example.millennium_student.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.TimeDateBean;

import java.util.List;

/**
 * The month grid: each cell shows its day of the month, the chosen one highlighted; blank cells
 * stay empty.
 */
public class TimeDateAdapter extends BaseRecyclersAdapter<TimeDateBean.ListBean> {

    public TimeDateAdapter(Context context, List<TimeDateBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_time_date;
    }

    @Override
    protected void convert(Holder holder, TimeDateBean.ListBean item, int position) {
        TextView day = holder.get(R.id.day);
        String date = item.getDate();
        // A null date marks a blank cell and shows nothing. Otherwise the characters from index 8
        // on are the day of a yyyy-MM-dd text, and parsing them drops the leading zero, so "05"
        // shows as "5"; a shorter or non-numeric date would throw.
        day.setText(date == null ? "" : String.valueOf(Integer.parseInt(date.substring(8))));
        boolean chosen = item.getIs_choice() == 1;
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // highlight of a previously chosen day.
        day.setBackgroundResource(chosen ? R.drawable.theme_circle_bg : 0);
        day.setTextColor(context.getResources().getColor(chosen ? R.color.white : R.color.black));
    }
}
