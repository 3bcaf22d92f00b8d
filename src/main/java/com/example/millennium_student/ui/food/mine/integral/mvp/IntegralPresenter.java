/*
 * Each method posts the endpoint named after it and routes the parsed bean, or for sign_in the
 * reply message, to the matching IntegralContract.View callback; the four calls are independent
 * and share only the token.
 */
package com.example.millennium_student.ui.food.mine.integral.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.IngTypeBean;
import com.example.millennium_student.bean.InteBean;
import com.example.millennium_student.bean.IntegGoodBean;

/**
 * The points mall: the member's points and sign-in week, the daily sign-in, the goods categories
 * and a page of goods ("" or "0" for all categories).
 */
public class IntegralPresenter extends BasePresenter<IntegralContract.View> {
    public IntegralPresenter(IntegralContract.View view) {
        super(view);
    }

    public void sign_record(String token) {
        post("sign_record", InteBean.class, (Success<InteBean>) view::success, "token", token);
    }

    public void sign_in(String token, String type) {
        // postMsg takes no bean class and hands its callback a String message, which reaches
        // SignSuccess.
        postMsg("sign_in", view::SignSuccess, "token", token, "type", type);
    }

    public void category(String token, String type) {
        post("category", IngTypeBean.class, (Success<IngTypeBean>) view::cateSuccess,
                "token", token, "type", type);
    }

    public void goods(String token, String category_id, String type, String limit, String page) {
        // Fields are sent as given; page and limit are strings, so the caller formats the numbers,
        // for example "1" and "10".
        post("goods", IntegGoodBean.class, (Success<IntegGoodBean>) view::goodSuccess,
                "token", token, "category_id", category_id, "type", type, "limit", limit, "page", page);
    }
}
