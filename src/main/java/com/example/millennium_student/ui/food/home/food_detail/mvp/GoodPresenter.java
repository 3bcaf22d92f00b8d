/*
 * Sends the goods detail screen's requests through BasePresenter's post and postMsg. Each call
 * names an endpoint, the reply class and a lambda that forwards the parsed reply to the matching
 * GoodContract.View callback. The strings after the lambda are alternating keys and values, always
 * led by the user token. No state is kept here, so the methods may be called in any order.
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.GoodDetailBean;

/**
 * The goods page: its info and the store's cart.
 */
public class GoodPresenter extends BasePresenter<GoodContract.View> {
    public GoodPresenter(GoodContract.View view) {
        super(view);
    }

    public void getTakeoutGoodsInfo(String userToken, String id) {
        post("getTakeoutGoodsInfo", GoodDetailBean.class, (GoodDetailBean bean) -> view.success(bean), "token", userToken, "id", id);
    }

    public void TakeoutaddBuy(String userToken, String goodsId, String skuId, String num, String pocket) {
        post("TakeoutaddBuy", FoodCarBean.class, (FoodCarBean bean) -> view.addSuccess(bean),
                "token", userToken, "goods_id", goodsId, "sku_id", skuId, "num", num, "pocket", pocket);
    }

    public void getTakeoutBuyList(String userToken, String storeId, String type) {
        post("getTakeoutBuyList", FoodCarBean1.class, (FoodCarBean1 bean) -> view.carSuccess(bean),
                "token", userToken, "store_id", storeId, "type", type);
    }

    public void getTakeoutBuyAmount(String userToken, String storeId, String type) {
        post("getTakeoutBuyAmount", FoodCarBean.class, (FoodCarBean bean) -> view.numSuccess(bean),
                "token", userToken, "store_id", storeId, "type", type);
    }

    /**
     * Sends only store_id, with no buy_id, and the reply is a plain message string rather than a
     * parsed bean.
     */
    public void TakeoutdelBuy(String userToken, String storeId) {
        postMsg("TakeoutdelBuy", msg -> view.deleteSuccess(msg), "token", userToken, "store_id", storeId);
    }
}
