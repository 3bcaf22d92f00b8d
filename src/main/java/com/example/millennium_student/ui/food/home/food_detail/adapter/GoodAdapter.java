/*
 * Builds each goods row, and the row changes nothing in the cart itself: taps on plus, minus or
 * the spec button report only the row position through onNumClickLis.
 */
package com.example.millennium_student.ui.food.home.food_detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodListBean;

import java.util.List;

/**
 * Goods rows with the count in the cart: +/- for plain goods, a spec button for goods with skus.
 */
public class GoodAdapter extends BaseRecyclersAdapter<FoodListBean.ListBean> {
    /**
     * Must be set through setOnNumClickLis before any row is tapped, because the click lambdas
     * call it without a null check.
     */
    private onNumClickLis onNumClickLis;

    public GoodAdapter(Context context, List<FoodListBean.ListBean> list) {
        super(context, list);
    }

    public interface onNumClickLis {
        void onJiaClick(int pos);

        void onJianClick(int pos);

        void onSkuClick(int pos);
    }

    public void setOnNumClickLis(onNumClickLis onNumClickLis) {
        this.onNumClickLis = onNumClickLis;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_good;
    }

    @Override
    protected void convert(Holder holder, FoodListBean.ListBean item, int position) {
        // A goods has specs only when its sku list is non-null and non-empty; null and empty both
        // count as a plain goods.
        boolean sku = item.getSku() != null && item.getSku().size() > 0;
        holder.setText(R.id.name, item.getGoods_name())
                .setText(R.id.sale, "月售" + item.getMonthly_sale())
                .setText(R.id.price, "¥" + item.getSale_price())
                .setText(R.id.num, "" + item.getBuy_num());
        Glide.with(context).load(item.getImage_uri()).into((ImageView) holder.get(R.id.img));
        // A plain goods with buy_num 0 shows only plus; with buy_num 2 it shows minus, "2" and
        // plus. A goods with specs and buy_num 2 shows the spec button and "2", but no plus or
        // minus.
        holder.get(R.id.sku).setVisibility(sku ? View.VISIBLE : View.GONE);
        holder.get(R.id.jia).setVisibility(sku ? View.GONE : View.VISIBLE);
        holder.get(R.id.jian).setVisibility(!sku && item.getBuy_num() > 0 ? View.VISIBLE : View.GONE);
        holder.get(R.id.num).setVisibility(item.getBuy_num() > 0 ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so a reused row reports the position it was last
        // bound to.
        holder.get(R.id.jia).setOnClickListener(v -> onNumClickLis.onJiaClick(position));
        holder.get(R.id.jian).setOnClickListener(v -> onNumClickLis.onJianClick(position));
        holder.get(R.id.sku).setOnClickListener(v -> onNumClickLis.onSkuClick(position));
    }
}
