/*
 * Binds the goods lines of an order for the refund screen: each row shows the picture, name, count
 * and price, and a check mark whose image follows the line's is_select flag.
 */
package com.example.millennium_student.ui.food.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderGoodBean;
import com.example.millennium_student.utils.AppUtil;

import java.util.List;

/**
 * The goods lines to choose for a refund: a check mark for the chosen ones; lines that can no
 * longer be refunded show "不可退" instead of the mark.
 */
public class AfterGoodAdapter extends BaseRecyclersAdapter<OrderGoodBean> {
    public AfterGoodAdapter(Context context, List<OrderGoodBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_after_good;
    }

    @Override
    protected void convert(Holder holder, OrderGoodBean item, int position) {
        ImageView check = holder.get(R.id.check_img);
        // goods_status 0 shows the check mark and hides the good_status view; any other value does
        // the reverse, so a line is either selectable or marked, never both.
        check.setVisibility(item.getGoods_status() == 0 ? View.VISIBLE : View.GONE);
        holder.get(R.id.good_status).setVisibility(item.getGoods_status() == 0 ? View.GONE : View.VISIBLE);
        // is_select 1 gives the lit checkbox and any other value the empty one; the adapter only
        // reads the flag, so toggling it is left to the owner.
        check.setImageResource(item.getIs_select() == 1 ? R.mipmap.checkboxlight : R.mipmap.checkbox);
        AppUtil.loadImageCircle(context, holder.get(R.id.good_img), item.getGoods().getImage_uri(), 10);
        holder.setText(R.id.good_name, item.getGoods().getGoods_name())
                .setText(R.id.good_num, "x" + item.getGoods_nums())
                .setText(R.id.good_price, "¥" + item.getSale_price());
    }
}
