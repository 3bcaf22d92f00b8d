/*
 * Pages part-time jobs from getParttimeJopList and hands the view only the bean's inner list, so
 * PartActivity never sees the rest of PartBean.
 */
package com.example.millennium_student.ui.home.part.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.PartBean;

/**
 * Loads the part-time jobs for PartActivity.
 */
public class PartPresenter extends BasePresenter<PartContract.View> {
    public PartPresenter(PartContract.View view) {
        super(view);
    }

    /**
     * type "0" lists every job, "1" only the user's own.
     */
    public void getParttimeJopList(String token, String page, String limit, String type) {
        // The cast fixes the lambda's type as a Success of PartBean, so bean.getList() resolves.
        post("getParttimeJopList", PartBean.class, (Success<PartBean>) bean -> view.success(bean.getList()),
                "token", token, "page", page, "limit", limit, "type", type);
    }
}
