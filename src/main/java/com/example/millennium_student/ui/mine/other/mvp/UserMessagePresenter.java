/*
 * Uploads a local file and hands back the ImgBean whose attach_uri becomes the avatar address.
 * editUserInfo posts token, nickname and image_url and returns the server's message.
 */
package com.example.millennium_student.ui.mine.other.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ImgBean;

/**
 * The member's profile: uploads an avatar, saves name and avatar.
 */
public class UserMessagePresenter extends BasePresenter<UserMessageContract.View> {
    public UserMessagePresenter(UserMessageContract.View view) {
        super(view);
    }

    public void upload(String path) {
        // The cast fixes the callback type given to the base presenter's upload call.
        upload("upload", path, ImgBean.class, (Success<ImgBean>) view::imgSuccess);
    }

    public void editUserInfo(String token, String nickname, String imageUrl) {
        postMsg("editUserInfo", view::editSuccess, "token", token, "nickname", nickname, "image_url", imageUrl);
    }
}
