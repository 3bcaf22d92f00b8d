/*
 * Each method posts one endpoint and routes its answer to its own AfterContract.View callback:
 * order_detail to detaSuccess, refundAmount to reSuccess, each upload to imgSuccess and refund's
 * reply message to success. The calls share no state, so the view keeps the chosen lines and
 * uploaded pictures itself.
 */
package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.RefundABean;

/**
 * After-sales for a food order: its goods, the refund for the chosen ones, pictures and the request.
 */
public class AfterPresenter extends BasePresenter<AfterContract.View> {
    public AfterPresenter(AfterContract.View view) {
        super(view);
    }

    public void order_detail(String token, String id) {
        post("order_detail", OrderDetailBean.class, (Success<OrderDetailBean>) view::detaSuccess, "token", token, "id", id);
    }

    /**
     * good_ids and good_nums are comma lists of the chosen goods lines and their counts.
     */
    public void refundAmount(String token, String order_id, String good_ids, String good_nums) {
        post("refundAmount", RefundABean.class, (Success<RefundABean>) view::reSuccess,
                "token", token, "order_id", order_id, "good_ids", good_ids, "good_nums", good_nums);
    }

    public void upload(String path) {
        // This one-argument upload calls the inherited four-argument upload with the endpoint,
        // file path, result class and callback; one call sends one path.
        upload("upload", path, ImgBean.class, (Success<ImgBean>) view::imgSuccess);
    }

    public void refund(String token, String order_id, String good_ids, String good_nums, String reason, String pics) {
        postMsg("refund", view::success, "token", token, "order_id", order_id, "good_ids", good_ids, "good_nums", good_nums,
                "reason", reason, "pics", pics);
    }
}
