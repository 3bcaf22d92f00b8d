/*
 * Draws one cart row per store with one inflated line per item, and reports taps through
 * onCheckClick. The store's check box, name and pay button report the adapter position; an item's
 * check box reports the item bean. The adapter changes no selection itself, so the listener must
 * update the beans and rebind before the check images change.
 */
package com.example.millennium_student.ui.food.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CarBean;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * The cart by store: a store's check box, its items with theirs, and in type "0" its own pay
 * button (type "1" is the edit mode).
 */
public class CarAdapter extends BaseRecyclersAdapter<CarBean.ListBeanX> {
    /**
     * Defaults to "0", so the pay button shows until setType passes another value.
     */
    private String type = "0";
    /**
     * Every click handler calls this without a null check, so it must be set before any row is
     * tapped.
     */
    private onCheckClick onCheckClick;

    public CarAdapter(Context context, List<CarBean.ListBeanX> list) {
        super(context, list);
    }

    public interface onCheckClick {
        void onChildClick(FoodListBean.ListBean bean);

        void onCheckClick(int position);

        void onPayClick(int position);

        void onStoreClick(int position);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnCheckClick(onCheckClick onCheckClick) {
        this.onCheckClick = onCheckClick;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car;
    }

    @Override
    protected void convert(Holder holder, CarBean.ListBeanX item, int position) {
        holder.setText(R.id.store_name, item.getStore_name())
                .setText(R.id.price, "¥" + AppUtil.replace(item.getActual_amount()));
        ((ImageView) holder.get(R.id.check_img)).setImageResource(item.getIs_all_select() == 1 ? R.mipmap.checkboxlight : R.mipmap.checkbox);
        // The lambdas capture position at bind time, so a row must be rebound after items move for
        // it to report the right store.
        holder.get(R.id.check_img).setOnClickListener(v -> onCheckClick.onCheckClick(position));
        holder.get(R.id.store_name).setOnClickListener(v -> onCheckClick.onStoreClick(position));
        holder.get(R.id.pay).setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        holder.get(R.id.pay).setOnClickListener(v -> onCheckClick.onPayClick(position));
        LinearLayout goods = holder.get(R.id.goods_ll);
        // A recycled row keeps its old item lines, so they are removed before this store's items
        // are added.
        goods.removeAllViews();
        for (FoodListBean.ListBean bean : item.getList()) {
            // Inflating with goods as parent but not attached gives the line its layout params;
            // addView then attaches it.
            View row = LayoutInflater.from(context).inflate(R.layout.item_car_good, goods, false);
            ((TextView) row.findViewById(R.id.name)).setText(bean.getGoods_name() + (bean.getSku_name() == null || bean.getSku_name().isEmpty() ? "" : "（" + bean.getSku_name() + "）"));
            ((TextView) row.findViewById(R.id.price)).setText("¥" + bean.getSale_price());
            ((TextView) row.findViewById(R.id.num)).setText("x" + bean.getBuy_num());
            ((ImageView) row.findViewById(R.id.check_img)).setImageResource(bean.getIs_select() == 1 ? R.mipmap.checkboxlight : R.mipmap.checkbox);
            // The bean itself is passed because the item line has no adapter position of its own.
            row.findViewById(R.id.check_img).setOnClickListener(v -> onCheckClick.onChildClick(bean));
            goods.addView(row);
        }
    }
}
