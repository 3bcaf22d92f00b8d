/*
 * Shows the user's food purchase list grouped by store, with per-item, per-store and global
 * selection, plus delete and checkout. Every change the user makes goes through CarPresenter, and
 * the screen never flips selection locally. delSuccess and selSuccess re-request the list, and
 * carSuccess then rebuilds the rows, both price totals and the global check icon from the
 * response. Clicks on the title and bottom bars arrive through onViewClicked, and row clicks
 * arrive through the CarAdapter callbacks.
 */
package com.example.millennium_student.ui.food.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.CarBean;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.ui.food.home.adapter.CarAdapter;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.home.mvp.CarContract;
import com.example.millennium_student.ui.food.home.mvp.CarPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CarActivity extends BaseActivity<CarPresenter> implements CarContract.View, CarAdapter.onCheckClick {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.check_ll)
    LinearLayout checkLl;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.all_pay)
    TextView allPay;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.youhui_price)
    TextView youhui_price;
    private CarAdapter adapter;
    /**
     * Backing list shared with the adapter; carSuccess clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<CarBean.ListBeanX> list;
    /**
     * Read once in initView and passed as the first argument of every presenter call.
     */
    private String userToken;
    /**
     * True only when no store row in the last loaded list has is_all_select 0; decides whether the
     * global toggle clears or selects all stores.
     */
    private boolean isAll = true;

    @Override
    public CarPresenter binPresenter() {
        return new CarPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userToken = AppUtil.getToken(this);
        // Requests the list; the result arrives in carSuccess, or the message arrives in fail.
        mPresenter.getTakeoutBuyList(userToken, "", "1");
        list = new ArrayList<>();
        adapter = new CarAdapter(this, list);
        // Type "0" is the normal mode; the record button switches the adapter to "1" while the
        // delete button replaces the pay bar.
        adapter.setType("0");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckClick(this);
    }

    @OnClick({R.id.back, R.id.record, R.id.check_ll, R.id.delete, R.id.all_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.record:
                // The label text doubles as the mode flag: while it reads 编辑 a click enters edit
                // mode and the label becomes 取消, otherwise the screen returns to normal mode.
                if ("编辑".equals(record.getText().toString())) {
                    adapter.setType("1");
                    record.setText("取消");
                    payLl.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    adapter.setType("0");
                    record.setText("编辑");
                    payLl.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                }
                // Rebinds all rows so they pick up the adapter type just set.
                adapter.notifyDataSetChanged();
                break;
            case R.id.check_ll:
                // Joins the id of every store in the list with commas, e.g. stores 3 and 7 give
                // "3,7"; an empty list leaves it empty and it is still sent.
                String storeId = "";
                for (CarBean.ListBeanX listBeanX : list) {
                    if (TextUtils.isEmpty(storeId)) {
                        storeId = "" + listBeanX.getStore_id();
                    } else {
                        storeId = storeId + "," + listBeanX.getStore_id();
                    }
                }
                // Third argument "1" selects and "0" clears (as in onChildClick), so when
                // everything is already selected the toggle clears all stores, otherwise it
                // selects them all.
                if (isAll) {
                    mPresenter.addBuySelect(userToken, "", "0", storeId);
                } else {
                    mPresenter.addBuySelect(userToken, "", "1", storeId);
                }
                break;
            case R.id.delete:
                // Collects buy_id of items whose is_select is 1 across all stores,
                // comma-separated; with nothing selected an empty string is still sent.
                String buyId = "";
                for (CarBean.ListBeanX listBeanX : list) {
                    for (FoodListBean.ListBean listBean : listBeanX.getList()) {
                        if (1 == listBean.getIs_select()) {
                            if (TextUtils.isEmpty(buyId)) {
                                buyId = "" + listBean.getBuy_id();
                            } else {
                                buyId = buyId + "," + listBean.getBuy_id();
                            }
                        }
                    }
                }
                mPresenter.TakeoutdelBuy(userToken, "", buyId);
                break;
            case R.id.all_pay:
                // Compares against the exact text carSuccess wrote into allPrice; a zero total
                // blocks checkout with a message instead of opening the order screen.
                if ("¥0".equals(allPrice.getText().toString())) {
                    showMessage("请先添加商品");
                    return;
                }
                // An empty id opens the order screen without a single store, whereas onPayClick
                // passes one store id.
                startActivity(new Intent(this, ConOrderActivity.class).putExtra("id", ""));
                break;
        }
    }

    @Override
    public void carSuccess(CarBean carBean) {
        // Rows are replaced and the adapter notified before the totals are recomputed.
        list.clear();
        list.addAll(carBean.getList());
        adapter.notifyDataSetChanged();
        // Reset here, then cleared by any store with is_all_select 0; an empty list keeps it true
        // and both totals at 0.
        isAll = true;
        double amount = 0;
        double disAmount = 0;
        for (CarBean.ListBeanX listBeanX : carBean.getList()) {
            if (0 == listBeanX.getIs_all_select()) {
                isAll = false;
            }
            // Amounts arrive as strings, and Double.valueOf throws NumberFormatException on a
            // non-numeric one. Example: actual amounts "12.5" and "3" sum to 15.5, which is passed
            // to AppUtil.replace as "15.5".
            amount += Double.valueOf(listBeanX.getActual_amount());
            disAmount += Double.valueOf(listBeanX.getDiscount_amount());
        }
        allPrice.setText("¥" + AppUtil.replace("" + amount));
        youhui_price.setText("¥" + AppUtil.replace("" + disAmount));
        // The global check icon mirrors isAll, so it always matches what the next check_ll click
        // will send.
        if (isAll) {
            checkImg.setImageResource(R.mipmap.checkboxlight);
        } else {
            checkImg.setImageResource(R.mipmap.checkbox);
        }
    }

    @Override
    public void delSuccess(String message) {
        showMessage(message);
        // Reloads so the deleted rows and the totals refresh.
        mPresenter.getTakeoutBuyList(userToken, "", "1");
    }

    @Override
    public void selSuccess(String message) {
        // Selection is not applied locally; this reload refreshes checks and totals.
        mPresenter.getTakeoutBuyList(userToken, "", "1");
    }

    @Override
    public void fail(String message) {
        showMessage(message);
    }

    @Override
    public void onChildClick(FoodListBean.ListBean bean) {
        // Sends the opposite of the item's current is_select: 0 sends "1", any other value sends
        // "0".
        if (0 == bean.getIs_select()) {
            mPresenter.addBuySelect(userToken, bean.getBuy_id(), "1", "");
        } else {
            mPresenter.addBuySelect(userToken, bean.getBuy_id(), "0", "");
        }
    }

    @Override
    public void onCheckClick(int position) {
        // Same toggle for a whole store, keyed by store_id with an empty buy id.
        if (0 == list.get(position).getIs_all_select()) {
            mPresenter.addBuySelect(userToken, "", "1", "" + list.get(position).getStore_id());
        } else {
            mPresenter.addBuySelect(userToken, "", "0", "" + list.get(position).getStore_id());
        }
    }

    @Override
    public void onPayClick(int position) {
        // position indexes list, so it must come from the rows currently shown.
        startActivity(new Intent(this, ConOrderActivity.class).putExtra("id", "" + list.get(position).getStore_id()));
    }

    @Override
    public void onStoreClick(int position) {
        startActivity(new Intent(this, FoodDetailActivity.class).putExtra("id", "" + list.get(position).getStore_id()));
    }
}
