/*
 * Fills each recycled item_eva row from one evaluation: text fields by view id through the
 * holder's chained setters, a round avatar, and a strip of pictures that is rebuilt on every bind.
 * The strip's square size comes from the width given once to the constructor, so the caller
 * decides how large the pictures are.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.MineEvaBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Evaluations: who, when, stars, text and pictures a quarter of the screen wide.
 */
public class GoodEvaAdapter extends BaseRecyclersAdapter<MineEvaBean.ListBean> {
    /**
     * Read as pixels, because LayoutParams takes pixel sizes.
     */
    private final int width;

    public GoodEvaAdapter(Context context, List<MineEvaBean.ListBean> list, int width) {
        super(context, list);
        this.width = width;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_eva;
    }

    @Override
    protected void convert(Holder holder, MineEvaBean.ListBean item, int position) {
        StringBuilder stars = new StringBuilder();
        // Level 3 gives "★★★"; a level of 0 or below leaves the text empty because the loop does
        // not run.
        for (int i = 0; i < item.getLevel(); i++) stars.append('★');
        holder.setText(R.id.name, item.getNickname())
                .setText(R.id.time, item.getCreate_time_date())
                .setText(R.id.level, stars)
                .setText(R.id.content, item.getContent());
        AppUtil.loadImageCircle(context, holder.get(R.id.img), item.getImage_url(), 50);
        LinearLayout pics = holder.get(R.id.pics);
        // Holders are reused, so the previous row's pictures must be removed first or they would
        // pile up.
        pics.removeAllViews();
        // A null list leaves the cleared strip empty.
        if (item.getPics() == null) return;
        for (String pic : item.getPics()) {
            ImageView view = new ImageView(context);
            // A width of 1080 gives 270-pixel squares; integer division drops any remainder.
            view.setLayoutParams(new LinearLayout.LayoutParams(width / 4, width / 4));
            Glide.with(context).load(pic).into(view);
            pics.addView(view);
        }
    }
}
