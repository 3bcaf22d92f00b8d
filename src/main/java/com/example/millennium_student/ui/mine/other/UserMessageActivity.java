/*
 * imgUrl holds the avatar address: it starts from the session, is replaced by the upload reply,
 * and is the value that gets saved. Tapping the avatar opens a single-image gallery with a square
 * crop; onActivityResult uploads the cropped file and imgSuccess shows the new address. Confirm
 * sends the typed name with imgUrl. Only editSuccess writes them to the session, posts "mine" and
 * closes, so backing out after an upload leaves the session unchanged.
 */
package com.example.millennium_student.ui.mine.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.ui.mine.other.mvp.UserMessageContract;
import com.example.millennium_student.ui.mine.other.mvp.UserMessagePresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.GlideEngine;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The member's name and avatar. A picked picture is uploaded at once; saving stores both on the
 * backend and in the session, and posts "mine" so the "mine" pages show them.
 */
public class UserMessageActivity extends BaseActivity<UserMessagePresenter> implements UserMessageContract.View {
    private ImageView userImg;
    private EditText name;
    /**
     * Until an upload succeeds this is the stored avatar, so saving without picking a picture
     * sends the current one again.
     */
    private String imgUrl;

    @Override
    public UserMessagePresenter binPresenter() {
        return new UserMessagePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ((TextView) findViewById(R.id.title_text)).setText("个人资料");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        userImg = findViewById(R.id.userImg);
        name = findViewById(R.id.name);
        name.setText((String) SPUtils.get(this, "userName", ""));
        ((TextView) findViewById(R.id.phone)).setText((String) SPUtils.get(this, "userPhone", ""));
        // Empty text when no avatar was stored.
        imgUrl = (String) SPUtils.get(this, "userImg", "");
        showImg();
        // Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
        userImg.setOnClickListener(v -> PictureSelector.create(UserMessageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(1, 1)
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST));
        findViewById(R.id.confirm).setOnClickListener(v ->
                mPresenter.editUserInfo(AppUtil.getToken(this), name.getText().toString(), imgUrl));
    }

    private void showImg() {
        // Also called after an upload, so the new address replaces the picture in the same circle
        // crop.
        Glide.with(this).load(imgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            // Single selection mode allows at most one entry, and only the first one is used.
            if (!mSelectList.isEmpty()) {
                showProgressbar(true);
                // getCutPath is the cropped copy, which exists because enableCrop is on.
                mPresenter.upload(mSelectList.get(0).getCutPath());
            }
        }
    }

    @Override
    public void imgSuccess(ImgBean bean) {
        imgUrl = bean.getAttach_uri();
        showImg();
    }

    @Override
    public void editSuccess(String msg) {
        // The session is written only after the backend accepts the save, so a failed save leaves
        // the stored name and avatar as they were.
        SPUtils.put(this, "userName", name.getText().toString());
        SPUtils.put(this, "userImg", imgUrl);
        // MineFragment's onMessage listens for exactly this string to refill its views.
        EventBus.getDefault().post("mine");
        showMessage(msg);
        finish();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
