/*
 * Sends the cart screen's three requests and forwards each reply to one CarContract.View callback.
 * List replies are parsed as CarBean, while selection and deletion replies arrive as message
 * strings through postMsg.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.CarBean;

/**
 * The cart: its list by store, selection and deletion.
 */
public class CarPresenter extends BasePresenter<CarContract.View> {
    public CarPresenter(CarContract.View view) {
        super(view);
    }

    /**
     * This is the same endpoint the goods screens call, but here the reply is parsed into CarBean
     * rather than FoodCarBean1.
     */
    public void getTakeoutBuyList(String userToken, String storeId, String type) {
        post("getTakeoutBuyList", CarBean.class, (CarBean bean) -> view.carSuccess(bean),
                "token", userToken, "store_id", storeId, "type", type);
    }

    /** Selects ("1") or unselects ("0") the cart rows buyId, or all rows of the stores storeId. */
    public void addBuySelect(String userToken, String buyId, String isSelect, String storeId) {
        postMsg("addBuySelect", msg -> view.selSuccess(msg),
                "token", userToken, "buy_id", buyId, "is_select", isSelect, "store_id", storeId);
    }

    /**
     * Unlike the goods screens' version, this one also sends buy_id along with store_id.
     */
    public void TakeoutdelBuy(String userToken, String storeId, String buyId) {
        postMsg("TakeoutdelBuy", msg -> view.delSuccess(msg), "token", userToken, "store_id", storeId, "buy_id", buyId);
    }
}
