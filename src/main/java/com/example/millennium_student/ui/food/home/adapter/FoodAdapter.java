/*
 * Binds store beans to item_food rows and loads each logo as a rounded image. The closed label
 * shown here matches the is_do_business check that FoodSearchActivity applies to clicks.
 */
package com.example.millennium_student.ui.food.home.adapter;

import android.content.Context;
import android.view.View;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Store rows: logo, name, rating, monthly sales and address; a closed store says so.
 */
public class FoodAdapter extends BaseRecyclersAdapter<FoodBean.ListBean> {
    private String type;

    public FoodAdapter(Context context, List<FoodBean.ListBean> list) {
        super(context, list);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_food;
    }

    @Override
    protected void convert(Holder holder, FoodBean.ListBean item, int position) {
        // Rating and sales are shown as given, so a level of 4.5 and monthly_sale of 30 read "评分
        // 4.5" and "月售30".
        holder.setText(R.id.name, item.getName())
                .setText(R.id.level, "评分 " + item.getLevel())
                .setText(R.id.sale, "月售" + item.getMonthly_sale())
                .setText(R.id.address, item.getAddress());
        // Only the exact value "0" shows the closed label; null or any other value hides it.
        holder.get(R.id.status).setVisibility("0".equals(item.getIs_do_business()) ? View.VISIBLE : View.GONE);
        AppUtil.loadImageCircle(context, holder.get(R.id.img), item.getImage_uri_str(), 10);
    }
}
