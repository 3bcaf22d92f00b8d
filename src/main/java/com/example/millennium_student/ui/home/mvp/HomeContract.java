/*
 * Callbacks for the home screen: notices, banner slides, and a scanned code resolved to a course
 * or a store. One message callback, signSuccess, is shared by QR sign-in and store payment.
 */
package com.example.millennium_student.ui.home.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.BannerBean;
import com.example.millennium_student.bean.CodeStoreBean;
import com.example.millennium_student.bean.CourseBean;
import com.example.millennium_student.bean.HelpBean;

public interface HomeContract {
    interface View extends BaseView {
        void contentsSuccess(HelpBean bean);

        void bannerSuccess(BannerBean bean);

        void courseSuccess(CourseBean bean);

        void signSuccess(String message);

        void storeSuccess(CodeStoreBean bean);
    }
}
