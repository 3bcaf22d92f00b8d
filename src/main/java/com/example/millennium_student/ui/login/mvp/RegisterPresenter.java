/*
 * Backs the registration screen with three requests that send no token. It asks for an SMS code,
 * searches schools by keyword a page at a time, and creates the account.
 */
package com.example.millennium_student.ui.login.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.SchoolBean;

/**
 * Registration: the SMS code, the school list and the account itself.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> {
    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    /** type "2" asks for a registration code. */
    public void verify(String phone, String type) {
        postMsg("verify", view::verifySuccess, "phone", phone, "type", type);
    }

    public void getSchoolList(String page, String limit, String keyword) {
        // The view receives only the bean's inner list.
        post("getSchoolList", SchoolBean.class, (SchoolBean bean) -> view.SchoolSuccess(bean.getList()),
                "page", page, "limit", limit, "keyword", keyword);
    }

    public void register(String name, String phone, String code, String password, String schoolId, String idCard, String sno) {
        // The seven fields are sent under the backend's names, e.g. schoolId as school_id, idCard
        // as id_card.
        postMsg("register", view::success, "name", name, "phone", phone, "code", code, "password", password,
                "school_id", schoolId, "id_card", idCard, "sno", sno);
    }
}
