/*
 * Fetches VIP data with the user's token. Both requests parse into NoVipBean and report to the
 * view's single success callback, so each screen calls only the request whose fields its success
 * reads.
 */
package com.example.millennium_student.ui.food.vip.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.NoVipBean;

/**
 * The VIP page (member, coupons, packages) and the user's VIP purchases.
 */
public class VipPresenter extends BasePresenter<VipContract.View> {
    public VipPresenter(VipContract.View view) {
        super(view);
    }

    public void TakeoutNoVipiIndex(String token) {
        post("TakeoutNoVipiIndex", NoVipBean.class, (Success<NoVipBean>) view::success, "token", token);
    }

    public void vipOrderList(String token) {
        post("vipOrderList", NoVipBean.class, (Success<NoVipBean>) view::success, "token", token);
    }
}
