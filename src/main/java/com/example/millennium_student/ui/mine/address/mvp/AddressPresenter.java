/*
 * Posts only the token to getAddressList and hands the parsed AddressBean to the view's success,
 * which replaces the list on screen.
 */
package com.example.millennium_student.ui.mine.address.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.AddressBean;

/**
 * Loads the user's addresses.
 */
public class AddressPresenter extends BasePresenter<AddressContract.View> {

    public AddressPresenter(AddressContract.View view) {
        super(view);
    }

    public void getAddressList(String token) {
        post("getAddressList", AddressBean.class, (AddressBean bean) -> view.success(bean), "token", token);
    }
}
