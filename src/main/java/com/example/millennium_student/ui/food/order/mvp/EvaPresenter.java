/*
 * Posts each request to its endpoint and answers through EvaluateContract.View: the order detail
 * to detaSuccess, every picture upload to imgSuccess, and the reply message of evaluates to
 * success. No state is kept between calls; everything evaluates sends comes in its arguments.
 */
package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.bean.OrderDetailBean;

/**
 * Evaluating a food order: its goods, picture uploads, and the evaluation itself.
 */
public class EvaPresenter extends BasePresenter<EvaluateContract.View> {
    public EvaPresenter(EvaluateContract.View view) {
        super(view);
    }

    public void order_detail(String token, String id) {
        post("order_detail", OrderDetailBean.class, (Success<OrderDetailBean>) view::detaSuccess, "token", token, "id", id);
    }

    public void upload(String path) {
        upload("upload", path, ImgBean.class, (Success<ImgBean>) view::imgSuccess);
    }

    /**
     * shipping is "" or a JSON object rating the rider; goods is a JSON array, one object a goods.
     */
    public void evaluates(String token, String order_id, String store_id, String shipping, String goods) {
        postMsg("evaluates", view::success, "token", token, "order_id", order_id, "store_id", store_id, "shipping", shipping, "goods", goods);
    }
}
