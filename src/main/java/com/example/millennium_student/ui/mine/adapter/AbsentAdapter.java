/*
 * Binds each sign-in record to a row built from the timetable row layout: the course name, the
 * sign_time formatted by DateUtil.timeStamp2Date with a label in front, and the teacher's name.
 */
package com.example.millennium_student.ui.mine.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.AbsentBean;
import com.example.millennium_student.utils.DateUtil;

import java.util.List;

/**
 * Course sign-ins: course, teacher and time.
 */
public class AbsentAdapter extends BaseRecyclersAdapter<AbsentBean.ListBean> {

    public AbsentAdapter(Context context, List<AbsentBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Reuses the timetable row layout, so item_timetable must keep the name, time and teacher
        // ids this binding writes to.
        return R.layout.item_timetable;
    }

    @Override
    protected void convert(Holder holder, AbsentBean.ListBean item, int position) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.time, "签到时间  " + DateUtil.timeStamp2Date(item.getSign_time()));
        holder.setText(R.id.teacher, item.getTeacher_name());
    }
}
