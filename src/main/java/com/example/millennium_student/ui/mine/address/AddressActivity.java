/*
 * Keeps one list instance that the adapter also holds, so success replaces its contents in place
 * and notifies the adapter instead of building a new one. The presenter fetches with the stored
 * token in onResume, which also refreshes the list after returning from the add or edit screen. A
 * row tap either returns the chosen address or opens AddAddressActivity filled with the row's
 * fields, and the edit button always opens it.
 */
package com.example.millennium_student.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.AddressBean;
import com.example.millennium_student.ui.mine.address.adapter.AddressAdapter;
import com.example.millennium_student.ui.mine.address.mvp.AddressContract;
import com.example.millennium_student.ui.mine.address.mvp.AddressPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses. With "type"="result" a tapped row goes back to the caller with result code
 * 102 ("address", "id", "name"); otherwise a tap edits it. The list reloads whenever it is shown.
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {
    /**
     * Final and shared with the adapter; it is only cleared and refilled, because a new list
     * reference would leave the adapter showing the old one.
     */
    private final List<AddressBean.ListBean> list = new ArrayList<>();
    private AddressAdapter adapter;
    private String type;

    @Override
    public AddressPresenter binPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Null when the caller passes no "type", which selects edit mode for row taps.
        type = getIntent().getStringExtra("type");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, o) -> {
            AddressBean.ListBean bean = list.get(position);
            if ("result".equals(type)) {
                // The extras carry the same label the row shows, the id as text, and the
                // receiver's name and phone joined by three spaces, matching AddressAdapter's name
                // line. The caller must check for result code 102.
                setResult(102, new Intent().putExtra("address", label(bean)).putExtra("id", "" + bean.getId())
                        .putExtra("name", bean.getName() + "   " + bean.getMobile()));
                finish();
            } else {
                edit(bean);
            }
        });
        // The edit button edits even in result mode, so choosing an address and changing it stay
        // separate actions.
        adapter.setOnEditClickListener((position, o) -> edit(list.get(position)));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.add).setOnClickListener(v -> startActivity(new Intent(this, AddAddressActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means an address added or changed in
        // AddAddressActivity appears as soon as the user comes back.
        mPresenter.getAddressList(AppUtil.getToken(this));
    }

    /**
     * Builds the label exactly as AddressAdapter does: building name, floor, the floor suffix,
     * then the detail address.
     */
    private static String label(AddressBean.ListBean bean) {
        return bean.getBuildings_name() + bean.getFloor() + "楼" + bean.getAddress();
    }

    private void edit(AddressBean.ListBean bean) {
        // Every field of the row goes as a string extra; the numeric ids become text by being
        // appended to an empty string.
        startActivity(new Intent(this, AddAddressActivity.class).putExtra("id", "" + bean.getId())
                .putExtra("status", bean.getStatus()).putExtra("name", bean.getName())
                .putExtra("phone", bean.getMobile()).putExtra("buildName", bean.getBuildings_name())
                .putExtra("buildId", "" + bean.getBuildings_id()).putExtra("ceng", bean.getFloor())
                .putExtra("address", bean.getAddress()));
    }

    @Override
    public void success(AddressBean bean) {
        // Clearing before adding makes a reload replace the list rather than append to it.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
