/*
 * Each method posts one request for the order confirmation screen and hands the parsed reply to a
 * ConOrderContract.View callback. The presenter keeps no state of its own, so the screen decides
 * the order of the calls and must supply every id each one needs. Keys and values follow the
 * endpoint, reply class and callback as alternating strings, always led by the token.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.DefAddBean;
import com.example.millennium_student.bean.ExTimeBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.RunBean;

/**
 * The order confirmation: address, selected cart items, fees, time slots, coupons and the order.
 */
public class ConOrderPresenter extends BasePresenter<ConOrderContract.View> {
    public ConOrderPresenter(ConOrderContract.View view) {
        super(view);
    }

    public void userDefAddr(String userToken) {
        post("userDefAddr", DefAddBean.class, (DefAddBean bean) -> view.addRessSuccess(bean), "token", userToken);
    }

    /**
     * Unlike the cart and goods screens' version of this request, this one also sends is_select.
     */
    public void getTakeoutBuyList(String userToken, String storeId, String type, String isSelect) {
        post("getTakeoutBuyList", FoodCarBean1.class, (FoodCarBean1 bean) -> view.carSuccess(bean),
                "token", userToken, "store_id", storeId, "type", type, "is_select", isSelect);
    }

    public void getRunningExpenses(String userToken, String addressId, String type, String price, String storeId) {
        // The lambda captures storeId and passes it on with the reply, so a view that asks for
        // more than one store's fee can tell which answer belongs to which store.
        post("getRunningExpenses", RunBean.class, (RunBean bean) -> view.runSuccess(bean, storeId),
                "token", userToken, "address_id", addressId, "type", type, "price", price, "store_id", storeId);
    }

    public void getExpressTimeList(String userToken, String storeId, String wmType) {
        post("getExpressTimeList", ExTimeBean.class, (ExTimeBean bean) -> view.timeSuccess(bean),
                "token", userToken, "store_id", storeId, "wm_type", wmType);
    }

    /** The user's coupons usable in the store, less couponId (a list of those already chosen). */
    public void getTakeoutCouponList(String userToken, String storeId, String couponId) {
        post("getTakeoutCouponList", CouBean.class, (CouBean bean) -> view.couSuccess(bean),
                "token", userToken, "store_id", storeId, "coupon_id", couponId);
    }

    /** shippingType "1" delivers to addressId, "0" is picked up by contact. */
    public void addTakeoutOrder(String userToken, String orders, String addressId, String contact, String shippingType, String orderType) {
        // orders is sent as a single string, and the RunBean reply goes to newSuccess. addressId
        // and contact are both sent whatever the shipping type.
        post("addTakeoutOrder", RunBean.class, (RunBean bean) -> view.newSuccess(bean),
                "token", userToken, "orders", orders, "address_id", addressId, "contact", contact,
                "shipping_type", shippingType, "order_type", orderType);
    }
}
