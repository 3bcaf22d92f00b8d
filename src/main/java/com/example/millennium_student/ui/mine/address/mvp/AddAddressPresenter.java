/*
 * Sends two requests through the base presenter and hands each reply to the view: the building
 * list as an AddressBuildBean to buildSuccess, and the save result as a message to editSuccess.
 */
package com.example.millennium_student.ui.mine.address.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.AddressBuildBean;

/**
 * The buildings to choose from, and saving an address (a null or empty id adds a new one).
 */
public class AddAddressPresenter extends BasePresenter<AddAddressContract.View> {

    public AddAddressPresenter(AddAddressContract.View view) {
        super(view);
    }

    public void getSchoolBuildingsList(String token) {
        post("getSchoolBuildingsList", AddressBuildBean.class, (AddressBuildBean bean) -> view.buildSuccess(bean), "token", token);
    }

    /**
     * Every argument is sent as a form field under the key shown, id included, so this one call
     * serves both adding and editing.
     */
    public void editAddress(String token, String name, String mobile, String address, String status, String id,
                            String buildings_id, String floor) {
        postMsg("editAddress", msg -> view.editSuccess(msg), "token", token, "name", name, "mobile", mobile,
                "address", address, "status", status, "id", id, "buildings_id", buildings_id, "floor", floor);
    }
}
