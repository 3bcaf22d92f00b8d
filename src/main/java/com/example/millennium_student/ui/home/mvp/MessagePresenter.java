/*
 * Fetches two HelpBean lists for the message screen: public notices through contentsList and the
 * member's messages through membersmessage. Both page with page and limit as text.
 */
package com.example.millennium_student.ui.home.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.HelpBean;

/**
 * Notices (type "1") and the member's own messages, a page at a time.
 */
public class MessagePresenter extends BasePresenter<MessageContract.View> {
    public MessagePresenter(MessageContract.View view) {
        super(view);
    }

    public void contentsList(String type, String page, String limit) {
        post("contentsList", HelpBean.class, (HelpBean bean) -> view.contentsSuccess(bean),
                "type", type, "page", page, "limit", limit);
    }

    public void membersmessage(String token, String page, String limit) {
        // Sends the token, which contentsList does not, and reports through messageSuccess rather
        // than contentsSuccess.
        post("membersmessage", HelpBean.class, (HelpBean bean) -> view.messageSuccess(bean),
                "token", token, "page", page, "limit", limit);
    }
}
