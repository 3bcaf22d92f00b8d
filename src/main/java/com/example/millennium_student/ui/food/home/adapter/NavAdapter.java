/*
 * Fills each row of the takeout home's category grid from one MainNavsBean. The nav's name goes
 * into the name text, and Glide loads the nav's image address into the img view.
 */
package com.example.millennium_student.ui.food.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FHomeBean;

import java.util.List;

/**
 * The category navs of the takeout home.
 */
public class NavAdapter extends BaseRecyclersAdapter<FHomeBean.MainNavsBean> {
    public NavAdapter(Context context, List<FHomeBean.MainNavsBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_nav;
    }

    @Override
    protected void convert(Holder holder, FHomeBean.MainNavsBean item, int position) {
        holder.setText(R.id.name, item.getName());
        // Glide loads the image in the background, tied to the adapter's context, and replaces
        // whatever image the reused row showed before.
        Glide.with(context).load(item.getImage_uri()).into((ImageView) holder.get(R.id.img));
    }
}
