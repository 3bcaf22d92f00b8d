/*
 * Pages the user's jobs through getParttimeJopList and deletes a batch through delParttimeJop. The
 * list arrives as the full PartBean, and the delete arrives as the server message.
 */
package com.example.millennium_student.ui.home.part.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.PartBean;

/**
 * Loads and deletes the user's own part-time jobs for PartListActivity.
 */
public class PartListPresenter extends BasePresenter<PartListContract.View> {
    public PartListPresenter(PartListContract.View view) {
        super(view);
    }

    public void getParttimeJopList(String token, String page, String limit, String type) {
        // Unlike PartPresenter, this passes the view the whole PartBean, not just its list.
        post("getParttimeJopList", PartBean.class, (Success<PartBean>) view::success,
                "token", token, "page", page, "limit", limit, "type", type);
    }

    /**
     * id is a comma list of job ids, e.g. "3,7,12".
     */
    public void delParttimeJop(String token, String id) {
        postMsg("delParttimeJop", view::delSuccess, "token", token, "id", id);
    }
}
