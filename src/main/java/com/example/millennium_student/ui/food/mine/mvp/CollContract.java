package com.example.millennium_student.ui.food.mine.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CollBean;

/**
 * Callbacks for the collected shops screen: a page of collections, and the message returned after
 * a delete.
 */
public interface CollContract {
    interface View extends BaseView {
        void success(CollBean bean);

        void delete(String message);
    }
}
