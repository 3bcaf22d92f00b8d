/*
 * Binds address rows and adds a second tap target. The edit view forwards its row to a separately
 * set listener, while a tap on the row itself goes to the base adapter's item listener. The label
 * is built the same way as AddressActivity.label, and the default mark shows only when status is
 * the text "1".
 */
package com.example.millennium_student.ui.mine.address.adapter;

import android.content.Context;
import android.view.View;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.AddressBean;

import java.util.List;

/**
 * The user's addresses: building, floor and room, receiver, a default mark and an edit button.
 */
public class AddressAdapter extends BaseRecyclersAdapter<AddressBean.ListBean> {
    /**
     * Optional; while it is unset, a tap on the edit view does nothing.
     */
    private OnItemClickListener onEditClickListener;

    public AddressAdapter(Context context, List<AddressBean.ListBean> list) {
        super(context, list);
    }

    /** Called with the row when its edit button is tapped. */
    public void setOnEditClickListener(OnItemClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_address;
    }

    @Override
    protected void convert(Holder holder, AddressBean.ListBean item, int position) {
        holder.setText(R.id.address, item.getBuildings_name() + item.getFloor() + "楼" + item.getAddress());
        holder.setText(R.id.name, item.getName() + "   " + item.getMobile());
        // Visibility is set both ways on every bind, so a recycled row never keeps another row's
        // default mark.
        holder.get(R.id.def).setVisibility("1".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind and captures that bind's position and item, so a
        // recycled view reports the row it now shows.
        holder.get(R.id.edit).setOnClickListener(v -> {
            if (onEditClickListener != null) onEditClickListener.onItemClick(position, item);
        });
    }
}
