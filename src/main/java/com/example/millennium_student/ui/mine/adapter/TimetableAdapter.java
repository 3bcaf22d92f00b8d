/*
 * Binds each course of a day to a timetable row: the name, the start and end times joined by a
 * hyphen, and the teacher and classroom separated by two spaces.
 */
package com.example.millennium_student.ui.mine.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.TimetableBean;

import java.util.List;

/**
 * A day's courses: name, time, teacher and room.
 */
public class TimetableAdapter extends BaseRecyclersAdapter<TimetableBean.ListBean> {

    public TimetableAdapter(Context context, List<TimetableBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_timetable;
    }

    @Override
    protected void convert(Holder holder, TimetableBean.ListBean item, int position) {
        holder.setText(R.id.name, item.getName());
        // Values are concatenated as given, so a null start or end time appears as the text
        // "null".
        holder.setText(R.id.time, item.getStart_time() + "-" + item.getEnd_time());
        holder.setText(R.id.teacher, item.getTeacher_name() + "  " + item.getClassroom());
    }
}
