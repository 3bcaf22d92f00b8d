/*
 * Requests one page of a goods' evaluations and passes the parsed MineEvaBean to the view's
 * evaSuccess.
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.MineEvaBean;

/**
 * A goods' evaluations.
 */
public class GoodEvaPresenter extends BasePresenter<GoodEvaContract.View> {
    public GoodEvaPresenter(GoodEvaContract.View view) {
        super(view);
    }

    /**
     * All six arguments go out as strings under the keys beside them. Page and limit are not
     * checked here, so paging is up to the caller.
     */
    public void evaluatesList(String userToken, String page, String limit, String type, String goodsId, String storeId) {
        post("evaluatesList", MineEvaBean.class, (MineEvaBean bean) -> view.evaSuccess(bean),
                "token", userToken, "page", page, "limit", limit, "type", type, "goods_id", goodsId, "store_id", storeId);
    }
}
