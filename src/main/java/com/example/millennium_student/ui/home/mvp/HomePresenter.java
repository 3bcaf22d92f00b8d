/*
 * Sends the home screen's requests and routes each parsed result to a HomeContract.View callback.
 * The encrypt string of a scanned code is the key both for resolving it (getSignInCourseInfo or
 * getQrcodeStoreInfo) and for acting on it (sweepCodeSignIn or towardsStorePayment). Both actions
 * report back through signSuccess with the server's message text.
 */
package com.example.millennium_student.ui.home.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.BannerBean;
import com.example.millennium_student.bean.CodeStoreBean;
import com.example.millennium_student.bean.CourseBean;
import com.example.millennium_student.bean.HelpBean;

/**
 * The campus home: slides, notices, and what a scanned QR code stands for (a course to sign in
 * to, a store to pay).
 */
public class HomePresenter extends BasePresenter<HomeContract.View> {
    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    /**
     * Posts with no parameters at all, not even the token.
     */
    public void getSlideList() {
        post("getSlideList", BannerBean.class, (BannerBean bean) -> view.bannerSuccess(bean));
    }

    public void contentsList(String type, String page, String limit) {
        // Sends no token; page and limit are passed as text, e.g. "1" and "10".
        post("contentsList", HelpBean.class, (HelpBean bean) -> view.contentsSuccess(bean),
                "type", type, "page", page, "limit", limit);
    }

    /**
     * encrypt is the scanned code's payload, sent as is, and the matching course comes back as a
     * CourseBean.
     */
    public void getSignInCourseInfo(String token, String encrypt) {
        post("getSignInCourseInfo", CourseBean.class, (CourseBean bean) -> view.courseSuccess(bean),
                "token", token, "encrypt", encrypt);
    }

    /** lat and lng are the device's fix as decimal text. */
    public void sweepCodeSignIn(String token, String encrypt, String lat, String lng) {
        postMsg("sweepCodeSignIn", view::signSuccess, "token", token, "encrypt", encrypt, "lat", lat, "lng", lng);
    }

    public void getQrcodeStoreInfo(String token, String encrypt) {
        post("getQrcodeStoreInfo", CodeStoreBean.class, (CodeStoreBean bean) -> view.storeSuccess(bean),
                "token", token, "encrypt", encrypt);
    }

    /** Pays money (whole yuan) to the scanned store. */
    public void towardsStorePayment(String token, String encrypt, String money) {
        // Also reports through signSuccess, so the callback alone does not tell a payment message
        // from a sign-in message.
        postMsg("towardsStorePayment", view::signSuccess, "token", token, "encrypt", encrypt, "money", money);
    }
}
