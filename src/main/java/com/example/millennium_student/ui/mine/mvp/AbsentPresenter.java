/*
 * Requests one page of sign-ins and hands the parsed AbsentBean to the view. page and limit are
 * sent as text, so the caller chooses the page size and keeps count of the pages.
 */
package com.example.millennium_student.ui.mine.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.AbsentBean;

/**
 * The member's course sign-ins, newest first.
 */
public class AbsentPresenter extends BasePresenter<AbsentContract.View> {
    public AbsentPresenter(AbsentContract.View view) {
        super(view);
    }

    public void getSignInList(String token, String page, String limit) {
        post("getSignInList", AbsentBean.class, (AbsentBean bean) -> view.success(bean),
                "token", token, "page", page, "limit", limit);
    }
}
