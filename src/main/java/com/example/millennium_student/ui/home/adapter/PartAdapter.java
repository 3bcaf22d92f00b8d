/*
 * Binds part-time job rows to item_part and loads any picture with Glide. Two screen-wide
 * switches, type and show, both "0" by default, decide together whether the check mark appears.
 * Each row's own is_choice decides which check image it carries.
 */
package com.example.millennium_student.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.PartBean;
import com.example.millennium_student.utils.DateUtil;

import java.util.List;

/**
 * Rows of part-time jobs: title, posting time, content and picture. With type "1" (the user's own
 * posts) and show "1" (edit mode) each row also shows whether it is chosen.
 */
public class PartAdapter extends BaseRecyclersAdapter<PartBean.ListBean> {
    /**
     * Both fields are compared as strings against "1"; any other value, null included, counts as
     * off.
     */
    private String type = "0";
    private String show = "0";

    public PartAdapter(Context context, List<PartBean.ListBean> list) {
        super(context, list);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShow(String show) {
        this.show = show;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_part;
    }

    @Override
    protected void convert(Holder holder, PartBean.ListBean item, int position) {
        holder.setText(R.id.name, item.getName())
                .setText(R.id.time, DateUtil.timeStamp2Date(item.getPost_time()))
                .setText(R.id.content, item.getContent());
        ImageView img = holder.get(R.id.img);
        // Hides the picture for a null or empty URL. The other branch sets VISIBLE again because a
        // recycled row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(item.getImage_url())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImage_url()).into(img);
        }
        ImageView check = holder.get(R.id.check);
        check.setVisibility("1".equals(type) && "1".equals(show) ? View.VISIBLE : View.GONE);
        // The image is chosen even while the check is hidden, so the right state is already in
        // place whenever the mark is shown.
        check.setBackgroundResource("1".equals(item.getIs_choice()) ? R.mipmap.checkboxlight : R.mipmap.checkbox);
    }
}
