/*
 * Lists VIP packages from the TakeoutNoVipiIndex reply and starts a payment when one is tapped.
 * onCreateView builds the list, reads the token once and fires the first load. success updates the
 * stored isVip flag and the package rows. onActivityResult repeats the same load with the same
 * token when request code 1201 comes back from PaymentActivity.
 */
package com.example.millennium_student.ui.food.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.NoVipBean;
import com.example.millennium_student.ui.food.vip.adapter.VipAdapter;
import com.example.millennium_student.ui.food.vip.mvp.VipContract;
import com.example.millennium_student.ui.food.vip.mvp.VipPresenter;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP packages to buy. A tap pays for the package in PaymentActivity; on return the page is
 * reloaded and the stored "isVip" follows the member's state, so the VIP tab shows the member page
 * once the payment went through.
 */
public class NoVipFragment extends BaseFragment<VipPresenter> implements VipContract.View {
    /**
     * Read once in onCreateView and reused for the reload after payment, so a token change while
     * the page is open is not picked up here.
     */
    private String token;
    /**
     * Final, and only cleared and refilled, so the click handler's list.get(position) always reads
     * the rows from the latest reply.
     */
    private final List<NoVipBean.MorePackageBean> list = new ArrayList<>();
    private VipAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_no_vip, null);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        RecyclerView recyclerView = view.findViewById(R.id.jia_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipAdapter(getContext(), list);
        // The package id and amount become strings by concatenation, and type "1" is passed
        // through to the payment call. The request code 1201 must match the check in
        // onActivityResult, or the return will not trigger a reload.
        adapter.setOnItemClickListener((position, o) -> startActivityForResult(new Intent(getActivity(), PaymentActivity.class)
                .putExtra("order_id", list.get(position).getId() + "")
                .putExtra("type", "1")
                .putExtra("pay_amount", list.get(position).getAmount() + ""), 1201));
        recyclerView.setAdapter(adapter);
        token = AppUtil.getToken(getContext());
        mPresenter.TakeoutNoVipiIndex(token);
        return view;
    }

    @Override
    public void success(NoVipBean bean) {
        // Overwrites the stored "isVip" with whatever is_vip the member part of this reply
        // carries, on the first load and on every reload after payment.
        SPUtils.put(getContext(), "isVip", bean.getMember().getIs_vip());
        list.clear();
        list.addAll(bean.getMore_package());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ApplySuccess(String success) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so a cancelled payment also refetches the page.
        if (requestCode == 1201) {
            mPresenter.TakeoutNoVipiIndex(token);
        }
    }

    @Override
    public void fail(String message) {
        showMessage(message);
    }

    @Override
    protected VipPresenter binPresenter() {
        return new VipPresenter(this);
    }
}
