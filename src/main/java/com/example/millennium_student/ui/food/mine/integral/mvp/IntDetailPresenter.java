/*
 * Serves several screens from one presenter typed only as BaseView: each method casts the held
 * view to the contract interface it needs and hands that interface's method to post or postMsg as
 * the success callback, with the request fields given as name, value pairs.
 */
package com.example.millennium_student.ui.food.mine.integral.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.IntListBean;
import com.example.millennium_student.bean.IntegGoodBean;
import com.example.millennium_student.bean.OrderBean;

/**
 * A points goods and its exchange for points, the user's points records, and one points order;
 * each call answers the view that asks for it.
 */
public class IntDetailPresenter<V extends BaseView> extends BasePresenter<V> {
    public IntDetailPresenter(V view) {
        super(view);
    }

    public void goodsInfo(String token, String id) {
        // The cast runs when the method is called, so calling goodsInfo from a view that does not
        // implement IntDetailContract.View throws ClassCastException before any request is made;
        // the same holds for the other three methods and their interfaces.
        IntDetailContract.View v = (IntDetailContract.View) view;
        post("goodsInfo", IntegGoodBean.ListBean.class, (Success<IntegGoodBean.ListBean>) v::goodSuccess,
                "token", token, "id", id);
    }

    public void exchange(String token, String id) {
        postMsg("exchange", ((IntDetailContract.View) view)::exchangeSuccess, "token", token, "id", id);
    }

    public void integralLog(String token, String page, String limit) {
        IntDetailContract.ListView v = (IntDetailContract.ListView) view;
        post("integralLog", IntListBean.class, (Success<IntListBean>) v::success,
                "token", token, "page", page, "limit", limit);
    }

    public void orderInfo(String token, String id) {
        IntDetailContract.OrderView v = (IntDetailContract.OrderView) view;
        post("orderInfo", OrderBean.ListBean.class, (Success<OrderBean.ListBean>) v::success,
                "token", token, "id", id);
    }
}
