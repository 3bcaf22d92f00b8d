/*
 * Sends the express ordering screen's backend requests. Each one is a post carrying the token, and
 * its parsed result goes to the matching ExpressContract.View callback. Points are listed per
 * school and time slots per point. The fee depends on point, address, weight and type.
 * addExpressOrder sends those same ids again, together with the chosen time, remark and coupon.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ExTimeBean;
import com.example.millennium_student.bean.ExpressBean;
import com.example.millennium_student.bean.SubExBean;

/**
 * Express points, time slots, the running fee (type "1" = express) and placing the order.
 */
public class ExpressPresenter extends BasePresenter<ExpressContract.View> {

    public ExpressPresenter(ExpressContract.View view) {
        super(view);
    }

    public void getSchoolExpressList(String token, String school_id) {
        post("getSchoolExpressList", ExpressBean.class, (ExpressBean bean) -> view.expressSuccess(bean),
                "token", token, "school_id", school_id);
    }

    /**
     * id is the point whose slots are wanted, and type chooses the kind of list, with "1" meaning
     * express.
     */
    public void getExpressTimeList(String token, String id, String type) {
        post("getExpressTimeList", ExTimeBean.class, (ExTimeBean bean) -> view.exTimeSuccess(bean),
                "token", token, "id", id, "type", type);
    }

    public void getRunningExpenses(String token, String express_id, String address_id, String weight, String type) {
        // The response is parsed as String.class rather than a bean, so runSuccess receives the
        // fee as text, not as a number.
        post("getRunningExpenses", String.class, (String money) -> view.runSuccess(money),
                "token", token, "express_id", express_id, "address_id", address_id, "weight", weight, "type", type);
    }

    public void addExpressOrder(String token, String express_id, String address_id, String weight, String express_type,
                                String user_message, String coupon_id, String time, String is_code) {
        // Every argument is sent as text exactly as given. coupon_id and is_code are passed
        // through without checks, and the response arrives as a SubExBean.
        post("addExpressOrder", SubExBean.class, (SubExBean bean) -> view.subSuccess(bean),
                "token", token, "express_id", express_id, "address_id", address_id, "weight", weight,
                "express_type", express_type, "user_message", user_message, "coupon_id", coupon_id,
                "time", time, "is_code", is_code);
    }
}
