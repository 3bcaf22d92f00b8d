/*
 * Renders each pocket as a title plus one inflated row for each goods in it. A tap on a title goes
 * to onKouClick with the pocket position; a tap on an item goes out through post. setList swaps
 * the whole list and redraws.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The cart popup: one row per pocket, the chosen one marked. A tap on a pocket chooses it; an
 * item's +/- is posted on EventBus as the item with jia, pos (pocket) and posChild (item) set.
 */
public class ShopAdapter extends BaseRecyclersAdapter<FoodCarBean1.ListBeanX.ListBean> {
    /**
     * Set through setIs_activity. "1" labels pockets "预约"; any other value, null included, labels
     * them "口袋".
     */
    private String is_activity;
    private onKouClick onKouClick;

    public ShopAdapter(Context context, List<FoodCarBean1.ListBeanX.ListBean> list) {
        super(context, list);
    }

    public interface onKouClick {
        void onKouClick(int pos);
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setOnKouClick(onKouClick onKouClick) {
        this.onKouClick = onKouClick;
    }

    /**
     * Replaces the base adapter's list reference rather than its contents, so later changes to the
     * old list no longer show.
     */
    public void setList(List<FoodCarBean1.ListBeanX.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_shop;
    }

    @Override
    protected void convert(Holder holder, FoodCarBean1.ListBeanX.ListBean item, int position) {
        TextView title = holder.get(R.id.title);
        // Numbers start at 1. A first pocket that is chosen, with is_activity "1", reads
        // "预约1（当前）", and an unchosen second one reads "预约2".
        title.setText(("1".equals(is_activity) ? "预约" : "口袋") + (position + 1) + (item.isChoice() ? "（当前）" : ""));
        title.setTextColor(context.getResources().getColor(item.isChoice() ? R.color.theme_color : R.color.black));
        title.setOnClickListener(v -> onKouClick.onKouClick(position));
        LinearLayout goods = holder.get(R.id.goods_ll);
        // Goods rows are rebuilt from scratch on every bind, so a reused holder never keeps the
        // previous pocket's goods.
        goods.removeAllViews();
        for (int i = 0; i < item.getPocket().size(); i++) {
            FoodListBean.ListBean bean = item.getPocket().get(i);
            View row = LayoutInflater.from(context).inflate(R.layout.item_shop_good, goods, false);
            ((TextView) row.findViewById(R.id.name)).setText(bean.getGoods_name() + " " + (bean.getSku_name() == null ? "" : bean.getSku_name()));
            ((TextView) row.findViewById(R.id.price)).setText("¥" + bean.getSale_price());
            ((TextView) row.findViewById(R.id.num)).setText("" + bean.getBuy_num());
            // Copies the loop index into an effectively final local so the lambdas can capture it.
            int child = i;
            row.findViewById(R.id.jia).setOnClickListener(v -> post(bean, true, position, child));
            row.findViewById(R.id.jian).setOnClickListener(v -> post(bean, false, position, child));
            goods.addView(row);
        }
    }

    /**
     * Sets the three fields on the goods bean itself and posts that same object, so a subscriber
     * reads the direction and both positions from it; the next tap on the same goods overwrites
     * them.
     */
    private void post(FoodListBean.ListBean bean, boolean jia, int pos, int posChild) {
        bean.setJia(jia);
        bean.setPos(pos);
        bean.setPosChild(posChild);
        EventBus.getDefault().post(bean);
    }
}
