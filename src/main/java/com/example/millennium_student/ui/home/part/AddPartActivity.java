/*
 * Collects a job title, text and an optional picture, and submits them through AddPartPresenter.
 * Tapping the image opens a single-image picker with a square, freely adjustable crop. The cropped
 * file is uploaded at once, and the returned address is kept in imgUrl and shown in the image
 * view. Confirm sends whatever imgUrl holds at that moment, so a job posted before an upload
 * returns goes without a picture. On success the server message is shown and the screen closes.
 */
package com.example.millennium_student.ui.home.part;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.ui.home.part.mvp.AddPartContract;
import com.example.millennium_student.ui.home.part.mvp.AddPartPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.GlideEngine;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Posts a part-time job: a title, its content and, if picked, one picture, which is uploaded
 * first. Closes once the backend has taken the job; PartActivity reloads on return.
 */
public class AddPartActivity extends BaseActivity<AddPartPresenter> implements AddPartContract.View {
    private EditText title, content;
    private ImageView img;
    /**
     * Address of the uploaded picture; null while there is none.
     */
    private String imgUrl;

    @Override
    public AddPartPresenter binPresenter() {
        return new AddPartPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_part);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        img = findViewById(R.id.img);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
        img.setOnClickListener(v -> PictureSelector.create(AddPartActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(1, 1)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST));
        // Title and content are read when confirm is tapped and are sent even when empty.
        findViewById(R.id.confirm).setOnClickListener(v -> mPresenter.addParttimeJop(AppUtil.getToken(this),
                title.getText().toString(), content.getText().toString(), imgUrl));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            // Skips a result with no selection, where get(0) would throw.
            if (!mSelectList.isEmpty()) {
                showProgressbar(true);
                // getCutPath is the cropped file, which the picker produces because
                // enableCrop(true) was set.
                mPresenter.upload(mSelectList.get(0).getCutPath());
            }
        }
    }

    @Override
    public void imgSuccess(ImgBean bean) {
        // Each upload replaces imgUrl, so a second pick overrides the first and only the latest
        // address is posted.
        imgUrl = bean.getAttach_uri();
        Glide.with(this).load(imgUrl).into(img);
    }

    @Override
    public void success(String msg) {
        showMessage(msg);
        finish();
    }

    @Override
    public void fail(String msg) {
        // The screen stays open so the user can try again, and imgUrl keeps its last value.
        showMessage(msg);
    }
}
