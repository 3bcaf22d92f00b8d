/*
 * Binds one evaluation row per OrderGoodBean and writes every edit straight back to that bean:
 * star changes set its ship level, typing sets its content, and picture actions go to the owner
 * with the row position added. Each bind builds a fresh AddPictureAdapter over the bean's own
 * picture list, capped at three, so the owner updates that list and notifies to redraw the strip.
 */
package com.example.millennium_student.ui.food.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.OrderGoodBean;
import com.example.millennium_student.utils.AppUtil;
import com.kaelli.niceratingbar.NiceRatingBar;

import java.util.List;

/**
 * One evaluation row per goods line: its stars (5 until changed), the text and up to three
 * pictures, all kept on the goods line.
 */
public class EvaAdapter extends BaseRecyclersAdapter<OrderGoodBean> {
    private OnPicOperationListener listener;

    public interface OnPicOperationListener {
        void onAddPicClick(int pos);

        void onDelClick(int pos, String url, int item_pos);

        void onPicClick(String url);
    }

    public EvaAdapter(Context context, List<OrderGoodBean> list) {
        super(context, list);
    }

    public void setOnPicOperationListener(OnPicOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_eva_good;
    }

    @Override
    protected void convert(Holder holder, OrderGoodBean item, int position) {
        AppUtil.loadImageCircle(context, holder.get(R.id.good_img), item.getGoods().getImage_uri(), 10);
        holder.setText(R.id.good_name, item.getGoods().getGoods_name());
        NiceRatingBar rating = holder.get(R.id.good_rating);
        // A missing level shows 5 stars; a stored level is parsed with Float.parseFloat, so it
        // must be numeric text such as "4.0" or the bind throws NumberFormatException.
        rating.setRating(item.getShipLevel() == null ? 5 : Float.parseFloat(item.getShipLevel()));
        rating.setOnRatingChangedListener(value -> item.setShipLevel(AppUtil.replace(value + "")));
        EditText content = holder.get(R.id.good_content);
        // Rows are recycled, so the watcher from the previous bind is kept in the tag and removed
        // first; otherwise setText below would fire it and copy this row's text into another row's
        // bean.
        if (content.getTag() instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) content.getTag());
        }
        content.setText(item.getContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContent(s.toString());
            }
        };
        content.addTextChangedListener(watcher);
        content.setTag(watcher);
        // position and item are captured at bind; the add and delete callbacks report position as
        // the evaluated row, so after rows move the list must be rebound for the positions to stay
        // right.
        AddPictureAdapter pictures = new AddPictureAdapter(context, 3);
        pictures.addPicture(item.getPictures());
        pictures.setOnPicOperationListener(new AddPictureAdapter.OnPicOperationListener() {
            @Override
            public void onAddPicClick() {
                listener.onAddPicClick(position);
            }

            @Override
            public void onPicClick(String url) {
                listener.onPicClick(url);
            }

            @Override
            public void onDelClick(int pos, String url) {
                listener.onDelClick(pos, url, position);
            }
        });
        RecyclerView recycler = holder.get(R.id.good_pics);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(pictures);
    }
}
