/*
 * Posts evaluatesDetails with the token and evaluation id and passes the parsed EvaDetailBean to
 * the view's success callback.
 */
package com.example.millennium_student.ui.food.mine.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.EvaDetailBean;

/**
 * One evaluation by its id.
 */
public class EvaDPresenter extends BasePresenter<EvaDContract.View> {
    public EvaDPresenter(EvaDContract.View view) {
        super(view);
    }

    public void evaluatesDetails(String token, String id) {
        post("evaluatesDetails", EvaDetailBean.class, (Success<EvaDetailBean>) view::success,
                "token", token, "id", id);
    }
}
