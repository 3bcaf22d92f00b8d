/*
 * Posts the takeout home screen's three requests, each keyed by the token and, for the two store
 * calls, the chosen school id. Each parsed reply is forwarded to one FHomeContract.View callback.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.FHomeBean;
import com.example.millennium_student.bean.FoodBean;
import com.example.millennium_student.bean.SchoolBean;

/**
 * The takeout home: index, the school's stores and the school picker.
 */
public class FHomePresenter extends BasePresenter<FHomeContract.View> {
    public FHomePresenter(FHomeContract.View view) {
        super(view);
    }

    public void getTakeoutIndex(String userToken, String schoolId) {
        post("getTakeoutIndex", FHomeBean.class, (FHomeBean bean) -> view.homeSuccess(bean),
                "token", userToken, "school_id", schoolId);
    }

    /**
     * page and limit go out as strings, and the paging state stays with the caller.
     */
    public void getTakeoutStoreList(String userToken, String schoolId, String page, String limit) {
        post("getTakeoutStoreList", FoodBean.class, (FoodBean bean) -> view.listSuccess(bean),
                "token", userToken, "school_id", schoolId, "page", page, "limit", limit);
    }

    public void getSchoolList(String userToken, String page, String limit, String keyword) {
        // Only the list inside SchoolBean reaches the view, so any other fields of the reply are
        // dropped here.
        post("getSchoolList", SchoolBean.class, (SchoolBean bean) -> view.SchoolSuccess(bean.getList()),
                "token", userToken, "page", page, "limit", limit, "keyword", keyword);
    }
}
