/*
 * Each method sends one named request. It passes the endpoint name, for most methods the bean
 * class to parse into, and a callback to the matching view method, followed by alternating
 * parameter names and values. Methods that only report a message use postMsg instead of post.
 * Every request except category sends the user token.
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodDetailBean;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.bean.IngTypeBean;
import com.example.millennium_student.bean.MineEvaBean;

/**
 * The store page: info, categories, goods, the cart in its pockets, coupons, collection and
 * evaluations. Deleting, receiving a coupon and collecting all answer through deleteSuccess.
 */
public class FoodDPresenter extends BasePresenter<FoodDContract.View> {
    public FoodDPresenter(FoodDContract.View view) {
        super(view);
    }

    public void getTakeoutStoreInfo(String userToken, String id) {
        // Answers through detailSuccess with the store's FoodDetailBean.
        post("getTakeoutStoreInfo", FoodDetailBean.class, (FoodDetailBean bean) -> view.detailSuccess(bean),
                "token", userToken, "id", id);
    }

    public void category(String type, String storeId) {
        // category sends no token, only type and store_id.
        post("category", IngTypeBean.class, (IngTypeBean bean) -> view.cateSuccess(bean), "type", type, "store_id", storeId);
    }

    public void getTakeoutGoodsList(String userToken, String storeId, String categoryId) {
        post("getTakeoutGoodsList", FoodListBean.class, (FoodListBean bean) -> view.listSuccess(bean),
                "token", userToken, "store_id", storeId, "category_id", categoryId);
    }

    /**
     * Uses the same FoodCarBean type as TakeoutaddBuy but answers through numSuccess, so the view
     * can tell the two results apart.
     */
    public void getTakeoutBuyAmount(String userToken, String storeId, String type) {
        post("getTakeoutBuyAmount", FoodCarBean.class, (FoodCarBean bean) -> view.numSuccess(bean),
                "token", userToken, "store_id", storeId, "type", type);
    }

    /** Adds ("1") or removes ("-1") one of goodsId (in skuId) in the 1-based pocket. */
    public void TakeoutaddBuy(String userToken, String goodsId, String skuId, String num, String pocket) {
        // Answers through addSuccess. Every value is sent exactly as the string given, and nothing
        // is checked here.
        post("TakeoutaddBuy", FoodCarBean.class, (FoodCarBean bean) -> view.addSuccess(bean),
                "token", userToken, "goods_id", goodsId, "sku_id", skuId, "num", num, "pocket", pocket);
    }

    public void getTakeoutBuyList(String userToken, String storeId, String type) {
        // Answers through carSuccess with FoodCarBean1, the pocketed cart whose inner lists
        // ShopAdapter displays.
        post("getTakeoutBuyList", FoodCarBean1.class, (FoodCarBean1 bean) -> view.carSuccess(bean),
                "token", userToken, "store_id", storeId, "type", type);
    }

    public void TakeoutdelBuy(String userToken, String storeId) {
        postMsg("TakeoutdelBuy", msg -> view.deleteSuccess(msg), "token", userToken, "store_id", storeId);
    }

    public void coupon(String userToken, String type, String page, String storeId) {
        post("coupon", CouBean.class, (CouBean bean) -> view.couSuccess(bean),
                "token", userToken, "type", type, "page", page, "store_id", storeId);
    }

    public void receive(String userToken, String couponId) {
        postMsg("receive", msg -> view.deleteSuccess(msg), "token", userToken, "coupon_id", couponId);
    }

    public void addCollection(String userToken, String id, String type) {
        postMsg("addCollection", msg -> view.deleteSuccess(msg), "token", userToken, "id", id, "type", type);
    }

    public void evaluatesList(String userToken, String page, String limit, String type, String goodsId, String storeId) {
        // Both goods_id and store_id are always sent, and either may be empty: GoodEvaListActivity
        // sends a goods id with an empty store id.
        post("evaluatesList", MineEvaBean.class, (MineEvaBean bean) -> view.evaSuccess(bean),
                "token", userToken, "page", page, "limit", limit, "type", type, "goods_id", goodsId, "store_id", storeId);
    }
}
