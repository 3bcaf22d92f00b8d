/*
 * Asks the presenter for up to 100 stores of the school saved in SPUtils and shows them in a list.
 * The presenter answers through listSuccess, which replaces the rows, or through fail, which shows
 * the message. Each filter extra is passed as read, so a missing extra goes in as null and the
 * presenter decides which filters apply.
 */
package com.example.millennium_student.ui.food.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.FoodBean;
import com.example.millennium_student.ui.food.home.adapter.FoodAdapter;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.home.mvp.FoodSContract;
import com.example.millennium_student.ui.food.home.mvp.FoodSPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's stores of a category ("category_id"), the activity stores ("is_activity"), those of
 * a scanned floor code ("floor_content") or those named like the keyword ("data"). A row opens
 * the store, unless it is closed.
 */
public class FoodSearchActivity extends BaseActivity<FoodSPresenter> implements FoodSContract.View {
    /**
     * The adapter is built on this list, and the click handler reads stores from it by position.
     */
    private final List<FoodBean.ListBean> list = new ArrayList<>();
    private FoodAdapter adapter;

    @Override
    protected FoodSPresenter binPresenter() {
        return new FoodSPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String isActivity = getIntent().getStringExtra("is_activity");
        adapter = new FoodAdapter(this, list);
        adapter.setOnItemClickListener((position, item) -> {
            // A store whose is_do_business is "0" is labelled closed by FoodAdapter and does not
            // open. Any other value, null included, opens the store.
            if ("0".equals(list.get(position).getIs_do_business())) {
                return;
            }
            // The id is sent as a string, so 12 becomes "12".
            Intent intent = new Intent(this, FoodDetailActivity.class).putExtra("id", "" + list.get(position).getId());
            // is_activity is forwarded only when non-empty, so the detail screen sees the flag
            // only for activity searches.
            if (!TextUtils.isEmpty(isActivity)) intent.putExtra("is_activity", isActivity);
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only page "1" of size "100" is requested, and nothing here asks for a further page.
        mPresenter.getTakeoutStoreList(AppUtil.getToken(this), (String) SPUtils.get(this, "schoolId", ""), "1", "100",
                getIntent().getStringExtra("data"), getIntent().getStringExtra("category_id"), isActivity,
                getIntent().getStringExtra("floor_content"));
    }

    @Override
    public void listSuccess(FoodBean bean) {
        // Clearing first makes each answer replace the rows instead of adding to them.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
