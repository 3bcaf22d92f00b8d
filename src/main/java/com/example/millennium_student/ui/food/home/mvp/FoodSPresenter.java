/*
 * Posts one store list request and forwards the parsed FoodBean to the view.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.FoodBean;

/**
 * Stores of the school by category, activity, floor code or keyword.
 */
public class FoodSPresenter extends BasePresenter<FoodSContract.View> {
    public FoodSPresenter(FoodSContract.View view) {
        super(view);
    }

    public void getTakeoutStoreList(String userToken, String schoolId, String page, String limit, String keyword,
                                    String categoryId, String isActivity, String floorContent) {
        // Every filter is sent on each call, even when the screen uses only one. This is the same
        // endpoint as the home screen's store list, with four extra keys.
        post("getTakeoutStoreList", FoodBean.class, (FoodBean bean) -> view.listSuccess(bean),
                "token", userToken, "school_id", schoolId, "page", page, "limit", limit, "keyword", keyword,
                "category_id", categoryId, "is_activity", isActivity, "floor_content", floorContent);
    }
}
