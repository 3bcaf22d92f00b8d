/*
 * Binds each entry of the class's course list to a row that shows only its name. Taps are handled
 * by whatever listener the screen sets on the adapter.
 */
package com.example.millennium_student.ui.mine.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.ClassBean;

import java.util.List;

/**
 * Course names to filter the timetable by.
 */
public class XKAdapter extends BaseRecyclersAdapter<ClassBean.ListBean> {

    public XKAdapter(Context context, List<ClassBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // item_xueke must contain a text view with the id name.
        return R.layout.item_xueke;
    }

    @Override
    protected void convert(Holder holder, ClassBean.ListBean item, int position) {
        holder.setText(R.id.name, item.getName());
    }
}
