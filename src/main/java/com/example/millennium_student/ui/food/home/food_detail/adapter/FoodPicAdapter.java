/*
 * Turns a list of picture addresses into rows of one image each, loaded through
 * AppUtil.loadImageCircle into the row's img view.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Pictures of the store's premises.
 */
public class FoodPicAdapter extends BaseRecyclersAdapter<String> {
    public FoodPicAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_food_pic;
    }

    @Override
    protected void convert(Holder holder, String item, int position) {
        // The item string itself is the picture address; nothing checks it, so a null or empty
        // entry goes straight to the loader.
        AppUtil.loadImageCircle(context, holder.get(R.id.img), item, 10);
    }
}
