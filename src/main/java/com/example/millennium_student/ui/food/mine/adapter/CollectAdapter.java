/*
 * Binds collected shop rows from each item's nested shop: its name, a resting or open label, a
 * rounded picture and, in edit mode, a check mark. The pick state lives on the shop beans
 * themselves. The owner of the list can therefore read which shops were chosen after setShow has
 * switched edit mode on.
 */
package com.example.millennium_student.ui.food.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CollBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * Collected shop rows. In edit mode (show "1") each row has a check mark and a tap picks or
 * unpicks the row's shop instead of opening it.
 */
public class CollectAdapter extends BaseRecyclersAdapter<CollBean.ListBean> {
    private String show = "0";

    public CollectAdapter(Context context, List<CollBean.ListBean> list) {
        super(context, list);
    }

    /**
     * Changing the mode does not redraw any rows here, so the caller must notify the adapter after
     * calling this.
     */
    public void setShow(String show) {
        this.show = show;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_collect;
    }

    @Override
    protected void convert(Holder holder, CollBean.ListBean item, int position) {
        CollBean.ListBean.ShopBean shop = item.getShop();
        holder.setText(R.id.name, shop.getName());
        // Only the exact string 0 counts as resting. Any other value, including null, shows the
        // shop as open.
        holder.setText(R.id.status, "0".equals(shop.getIs_do_business()) ? "休息中" : "营业中");
        AppUtil.loadImageCircle(context, holder.get(R.id.img), shop.getImage_uri_str(), 10);
        ImageView check = holder.get(R.id.check_img);
        check.setVisibility("1".equals(show) ? View.VISIBLE : View.GONE);
        check.setImageResource(shop.isChoice() ? R.mipmap.checkboxlight : R.mipmap.checkbox);
        if ("1".equals(show)) {
            holder.itemView.setOnClickListener(v -> {
                shop.setChoice(!shop.isChoice());
                notifyItemChanged(position);
            });
        }
    }
}
