/*
 * Loads pages of the user's collections into CollContract.View.success and sends deletions whose
 * reply message goes to delete.
 */
package com.example.millennium_student.ui.food.mine.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.CollBean;

/**
 * The user's collected shops: a page of them, and deleting entries by their ids ("3,7,12").
 */
public class CollPresenter extends BasePresenter<CollContract.View> {
    public CollPresenter(CollContract.View view) {
        super(view);
    }

    public void collectionList(String token, String page, String limit) {
        post("collectionList", CollBean.class, (Success<CollBean>) view::success,
                "token", token, "page", page, "limit", limit);
    }

    public void deleteCollect(String token, String ids) {
        // ids is sent as one string, so several entries go in a single request and one message
        // answers them all.
        postMsg("deleteCollect", view::delete, "token", token, "ids", ids);
    }
}
