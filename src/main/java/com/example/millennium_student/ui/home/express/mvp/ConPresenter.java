/*
 * Posts the order's address, express point and weight, with the token, to expressCouponOrder. The
 * parsed CouBean goes unchanged to the view's conSuccess, and all four values travel as text.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.CouBean;

/**
 * The user's coupons that fit an express order's fee.
 */
public class ConPresenter extends BasePresenter<ConContract.View> {

    public ConPresenter(ConContract.View view) {
        super(view);
    }

    public void expressCouponOrder(String token, String address_id, String express_id, String weight) {
        post("expressCouponOrder", CouBean.class, (CouBean bean) -> view.conSuccess(bean),
                "token", token, "address_id", address_id, "express_id", express_id, "weight", weight);
    }
}
