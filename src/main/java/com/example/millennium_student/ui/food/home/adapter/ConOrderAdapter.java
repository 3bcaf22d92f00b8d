/*
 * Shows each store of an order as one row, filling prices and placeholders from the item and
 * listing its goods as text lines built in code. Taps on time, coupon and remark report the row
 * position through onChildClick; the screen then edits the item and rebinds the row to show the
 * choice. wm_type and is_activity are read at bind time, so a change shows only after rebinding.
 */
package com.example.millennium_student.ui.food.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodListBean;

import java.util.List;

/**
 * One row per store of the order: its items, delivery fee (wm_type "0" only), time, coupon and
 * remark, which tell the screen through onChildClick. In activity mode ("1") there is no coupon.
 */
public class ConOrderAdapter extends BaseRecyclersAdapter<FoodCarBean1.ListBeanX> {
    /**
     * The default "0" shows the delivery fee row; any other value hides it.
     */
    private String wm_type = "0";
    private String is_activity = "0";
    /**
     * Called without a null check, so it must be set before any row can be tapped.
     */
    private onChildClick onChildClick;

    public ConOrderAdapter(Context context, List<FoodCarBean1.ListBeanX> list) {
        super(context, list);
    }

    public interface onChildClick {
        void onTimeClick(int position);

        void onCouClick(int position);

        void onRemarkClick(int position);
    }

    public void setWm_type(String wm_type) {
        this.wm_type = wm_type;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setOnChildClick(onChildClick onChildClick) {
        this.onChildClick = onChildClick;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_con_order;
    }

    @Override
    protected void convert(Holder holder, FoodCarBean1.ListBeanX item, int position) {
        // Empty values show placeholders: no time shows "请选择", no coupon id shows "不使用", and no
        // remark shows the taste hint. An item with cou_id "5" and cou_num 3 shows -¥3.
        holder.setText(R.id.store_name, item.getStore_name())
                .setText(R.id.peisongfei, "¥" + item.getPeisongfei())
                .setText(R.id.time, TextUtils.isEmpty(item.getTime()) ? "请选择" : item.getTime())
                .setText(R.id.cou, TextUtils.isEmpty(item.getCou_id()) ? "不使用" : "-¥" + item.getCou_num())
                .setText(R.id.remark, TextUtils.isEmpty(item.getRemark()) ? "口味、偏好" : item.getRemark())
                .setText(R.id.discount, "-¥" + item.getDiscount_amount())
                .setText(R.id.price, "¥" + item.getActual_amount());
        holder.get(R.id.peisongfei_rl).setVisibility("0".equals(wm_type) ? View.VISIBLE : View.GONE);
        holder.get(R.id.cou_rl).setVisibility("1".equals(is_activity) ? View.GONE : View.VISIBLE);
        holder.get(R.id.time_rl).setOnClickListener(v -> onChildClick.onTimeClick(position));
        holder.get(R.id.cou_rl).setOnClickListener(v -> onChildClick.onCouClick(position));
        holder.get(R.id.remark_rl).setOnClickListener(v -> onChildClick.onRemarkClick(position));
        LinearLayout goods = holder.get(R.id.goods_ll);
        // Cleared first because a recycled row still holds the previous store's lines.
        goods.removeAllViews();
        // Items are grouped in pockets, so the items of every pocket are listed in order under one
        // store.
        for (FoodCarBean1.ListBeanX.ListBean pocket : item.getList()) {
            for (FoodListBean.ListBean bean : pocket.getPocket()) {
                TextView line = new TextView(context);
                // A null sku_name leaves only spaces, so "Rice", 2 and 8 give "Rice   x2  ¥8".
                line.setText(bean.getGoods_name() + " " + (bean.getSku_name() == null ? "" : bean.getSku_name())
                        + "  x" + bean.getBuy_num() + "  ¥" + bean.getSale_price());
                goods.addView(line);
            }
        }
    }
}
