/*
 * Lists schools by name. When a row is tapped, it posts that row's SchoolBean.ListBean on the
 * default EventBus, so any registered subscriber receives the chosen school instead of the adapter
 * calling back.
 */
package com.example.millennium_student.ui.login.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.SchoolBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * School names; a tapped row posts its school on the default EventBus.
 */
public class AddStudentAdapter extends BaseRecyclersAdapter<SchoolBean.ListBean> {

    public AddStudentAdapter(Context context, List<SchoolBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_school;
    }

    @Override
    protected void convert(Holder holder, SchoolBean.ListBean item, int position) {
        holder.setText(R.id.name, item.getName());
        // The bean itself is the event, and subscribers match it by its type.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(item));
    }
}
