/*
 * Binds a list of plain strings to single-text rows, one per entry, unchanged; the caller owns the
 * list and its order.
 */
package com.example.millennium_student.ui.mine.address.adapter;

import android.content.Context;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;

import java.util.List;

/**
 * Plain text rows for the pickers (buildings, floors, express points, addresses).
 */
public class TextAdapter extends BaseRecyclersAdapter<String> {

    public TextAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // item_text must hold a text view with the id text.
        return R.layout.item_text;
    }

    @Override
    protected void convert(Holder holder, String item, int position) {
        holder.setText(R.id.text, item);
    }
}
