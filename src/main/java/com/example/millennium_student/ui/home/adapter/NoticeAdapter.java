/*
 * Binds notices to item_notice rows. It uses the same HelpBean.ListBean rows as the message list
 * but shows only title and date.
 */
package com.example.millennium_student.ui.home.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.HelpBean;
import com.example.millennium_student.utils.DateUtil;

import java.util.List;

/**
 * Notices: title and date.
 */
public class NoticeAdapter extends BaseRecyclersAdapter<HelpBean.ListBean> {

    public NoticeAdapter(Context context, List<HelpBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_notice;
    }

    @Override
    protected void convert(Holder holder, HelpBean.ListBean item, int position) {
        holder.setText(R.id.title, item.getTitle());
        // The date comes from DateUtil.timeStamp2Date, as in the message list, so both lists show
        // times the same way.
        holder.setText(R.id.time, DateUtil.timeStamp2Date(item.getCreate_time()));
    }
}
