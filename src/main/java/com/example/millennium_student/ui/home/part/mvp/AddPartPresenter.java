/*
 * Sends the picture file to the upload endpoint and the job fields to addParttimeJop. Upload
 * results go to imgSuccess, and the post's server message goes to success.
 */
package com.example.millennium_student.ui.home.part.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ImgBean;

/**
 * Uploads the picture of a new part-time job and posts the job.
 */
public class AddPartPresenter extends BasePresenter<AddPartContract.View> {
    public AddPartPresenter(AddPartContract.View view) {
        super(view);
    }

    public void upload(String path) {
        // The cast fixes the method reference as a Success of ImgBean, which selects that form of
        // the base upload call.
        upload("upload", path, ImgBean.class, (Success<ImgBean>) view::imgSuccess);
    }

    /**
     * image_url may be null when the job has no picture.
     */
    public void addParttimeJop(String token, String name, String content, String image_url) {
        postMsg("addParttimeJop", view::success, "token", token, "name", name, "content", content,
                "image_url", image_url);
    }
}
