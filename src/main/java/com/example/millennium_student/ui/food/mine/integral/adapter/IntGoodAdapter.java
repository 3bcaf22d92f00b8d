/*
 * Binds each points goods card. It sets the picture height from the width passed in, loads the
 * image with rounded corners, then writes the name and points.
 */
package com.example.millennium_student.ui.food.mine.integral.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.IntegGoodBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Points goods, two to a row of the given screen width: picture, name and points.
 */
public class IntGoodAdapter extends BaseRecyclersAdapter<IntegGoodBean.ListBean> {
    private final int width;

    public IntGoodAdapter(Context context, List<IntegGoodBean.ListBean> list, int width) {
        super(context, list);
        this.width = width;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_int_good;
    }

    @Override
    protected void convert(Holder holder, IntegGoodBean.ListBean item, int position) {
        ImageView img = holder.get(R.id.img);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // Only the height is set: half the given width less 30 pixels, so 1080 gives 510. The
        // width is left to the layout.
        params.height = width / 2 - 30;
        img.setLayoutParams(params);
        AppUtil.loadImageCircle(context, img, item.getImage_uri(), 10);
        holder.setText(R.id.name, item.getName());
        // Points are shown with the 积分 suffix, so 500 gives 500积分.
        holder.setText(R.id.points, item.getPoints() + "积分");
    }
}
