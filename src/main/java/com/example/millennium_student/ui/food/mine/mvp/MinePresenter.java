/*
 * One presenter typed as BaseView serves both lists: each method casts the view to the
 * MineContract interface it answers and posts its endpoint, the evaluations paged and the coupons
 * in one request.
 */
package com.example.millennium_student.ui.food.mine.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.MineEvaBean;

/**
 * The user's own evaluations, and the coupons the user holds unused; each call answers the view
 * that asks for it.
 */
public class MinePresenter<V extends BaseView> extends BasePresenter<V> {
    public MinePresenter(V view) {
        super(view);
    }

    public void myEvaluates(String token, String page, String limit) {
        // A view that lacks MineContract.EvaView fails here with ClassCastException, before the
        // request is posted.
        MineContract.EvaView v = (MineContract.EvaView) view;
        post("myEvaluates", MineEvaBean.class, (Success<MineEvaBean>) v::evaSuccess,
                "token", token, "page", page, "limit", limit);
    }

    public void userCouponList(String token) {
        MineContract.CouView v = (MineContract.CouView) view;
        post("userCouponList", CouBean.class, (Success<CouBean>) v::couSuccess, "token", token);
    }
}
