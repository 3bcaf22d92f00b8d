package com.example.millennium_student.ui.food.mine.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.EvaDetailBean;

/**
 * Callback receiving the detail of one evaluation, parsed as EvaDetailBean.
 */
public interface EvaDContract {
    interface View extends BaseView {
        void success(EvaDetailBean bean);
    }
}
