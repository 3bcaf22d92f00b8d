/*
 * Binds each url string to a square picture sized from the width given at construction, then loads
 * it with rounded corners.
 */
package com.example.millennium_student.ui.food.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Picture urls as squares, three to a row of the given screen width.
 */
public class PicAdapter extends BaseRecyclersAdapter<String> {
    private final int width;

    public PicAdapter(Context context, List<String> list, int width) {
        super(context, list);
        this.width = width;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_pic;
    }

    @Override
    protected void convert(Holder holder, String item, int position) {
        ImageView img = holder.get(R.id.img);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // The width is a third of the given width less 20 pixels, so 1080 gives 340. The height
        // copies it so the picture stays square.
        params.width = width / 3 - 20;
        params.height = params.width;
        // Setting the params back on the view is what applies the new size.
        img.setLayoutParams(params);
        AppUtil.loadImageCircle(context, img, item, 10);
    }
}
