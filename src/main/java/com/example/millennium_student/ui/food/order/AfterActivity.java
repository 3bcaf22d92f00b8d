/*
 * Lets the user request a refund for some of the goods in one order. On start it reads the order
 * id from the intent and asks the presenter for the order details. detaSuccess then fills the
 * goods list and installs a tap handler that toggles a good's selection and asks for the refund
 * amount, which reSuccess displays. Each picture picked from the gallery is uploaded on its own,
 * and each imgSuccess appends to pictures and picData, which stay index-aligned. Confirm joins the
 * selected goods and the uploaded image ids into comma-separated strings and submits them with the
 * typed reason; success posts "orderRefresh" and closes the screen.
 */
package com.example.millennium_student.ui.food.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.OrderGoodBean;
import com.example.millennium_student.bean.RefundABean;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.order.adapter.AddPictureAdapter;
import com.example.millennium_student.ui.food.order.adapter.AfterGoodAdapter;
import com.example.millennium_student.ui.food.order.mvp.AfterContract;
import com.example.millennium_student.ui.food.order.mvp.AfterPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.GlideEngine;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AfterActivity extends BaseActivity<AfterPresenter> implements AddPictureAdapter.OnPicOperationListener, AfterContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.img_recycle)
    RecyclerView imgRecycle;
    /**
     * Replaced by detaSuccess and empty until then, so pressing confirm before the details arrive
     * only shows the select-goods message.
     */
    private List<OrderGoodBean> list = new ArrayList<>();
    private String userToken;
    private String id;
    private OrderDetailBean detailBean;
    private AddPictureAdapter pictureAdapter;
    /**
     * Image URLs handed to the picture adapter for display; entry i always matches entry i of
     * picData.
     */
    private List<String> pictures = new ArrayList<>();
    /**
     * Upload results whose ids are sent with the refund; kept in the same order as pictures.
     */
    private List<ImgBean> picData = new ArrayList<>();
    private OrderDetailBean bean;

    @Override
    public AfterPresenter binPresenter() {
        return new AfterPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        // The reply comes back through detaSuccess or fail; the goods list stays empty until
        // detaSuccess runs.
        mPresenter.order_detail(userToken, id);
        pictureAdapter = new AddPictureAdapter(this, 3);
        imgRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imgRecycle.setAdapter(pictureAdapter);
        pictureAdapter.setOnPicOperationListener(this);
    }


    @OnClick({R.id.confirm, R.id.back, R.id.name_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Example: selected goods with ids 5 and 9 and counts 1 and 2 give "5,9" and
                // "1,2". Both strings are built in list order, so the i-th count belongs to the
                // i-th id.
                String good_ids = "";
                String good_nums = "";
                for (OrderGoodBean bean : list) {
                    if (1 == bean.getIs_select()) {
                        if (TextUtils.isEmpty(good_ids)) {
                            good_ids = bean.getId() + "";
                            good_nums = bean.getGoods_nums() + "";
                        } else {
                            good_ids = good_ids + "," + bean.getId();
                            good_nums = good_nums + "," + bean.getGoods_nums();
                        }
                    }
                }
                // Joined the same way; with no uploaded pictures it stays empty, and an empty
                // string is still submitted.
                String imgIds = "";
                for (ImgBean bean : picData) {
                    if (TextUtils.isEmpty(imgIds))
                        imgIds = bean.getId() + "";
                    else
                        imgIds = imgIds + "," + bean.getId();
                }
                // Checks run only after the strings are built: at least one good must be selected
                // and the reason must be non-empty. A reason of only spaces passes, since
                // TextUtils.isEmpty checks length only.
                if (TextUtils.isEmpty(good_ids)) {
                    showMessage("请选择商品");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())) {
                    showMessage("请输入理由");
                    return;
                }
                mPresenter.refund(userToken, id, good_ids, good_nums, content.getText().toString(), imgIds);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.name_ll:
                // The store id is only known once the details have loaded, so taps before that are
                // ignored.
                if (detailBean == null) break;
                startActivity(new Intent(this, FoodDetailActivity.class)
                        .putExtra("id", detailBean.getInfo().getStore_id() + ""));
                break;
        }
    }


    @Override
    public void onAddPicClick() {
        // Opens the gallery for up to 3 images with cropping that starts at 1:1 but may be freely
        // reshaped. The result comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(AfterActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(3)
                .minSelectNum(0)
                .withAspectRatio(1, 1)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPicClick(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Each pick adds to the images already uploaded rather than replacing them,
                    // because imgSuccess appends.
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    showProgressbar(true);
                    for (LocalMedia media : mSelectList) {
                        // Uploads the cropped file path, not the original, one request per
                        // selected image.
                        mPresenter.upload(media.getCutPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDelClick(int pos, String url) {
        // Removes the URL only if it sits at the tapped position, so the adapter's position and
        // URL must agree.
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i).equals(url) && i == pos) {
                    pictures.remove(url);
                }
            }
        }
        // Removes the upload bean at the same position, so its id is no longer sent on confirm and
        // the two lists stay aligned.
        if (picData != null && picData.size() > 0) {
            for (int i = 0; i < picData.size(); i++) {
                if (i == pos) {
                    picData.remove(i);
                }
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void success(String bean) {
        showMessage(bean);
        // Subscribers listening for this string can reload their order lists before this screen
        // finishes.
        EventBus.getDefault().post("orderRefresh");
        finish();
    }

    @Override
    public void detaSuccess(OrderDetailBean bean) {
        detailBean = bean;
        // A fresh list drops any earlier selection state; the tap handler below reads this field
        // on each tap.
        list = new ArrayList<>();
        list.addAll(bean.getInfo().getGoods_list());
        name.setText(bean.getInfo().getStore_info().getName());
        AfterGoodAdapter afterGoodAdapter = new AfterGoodAdapter(AfterActivity.this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(AfterActivity.this));
        recyclerView.setAdapter(afterGoodAdapter);
        afterGoodAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                // Only goods whose status is 0 can be toggled; taps on any other good change
                // nothing and send no request.
                if (list.get(pos).getGoods_status() != 0) return;
                if (list.get(pos).getIs_select() == 0) {
                    list.get(pos).setIs_select(1);
                } else {
                    list.get(pos).setIs_select(0);
                }
                afterGoodAdapter.notifyDataSetChanged();
                // Rebuilds the same joined id and count strings as confirm. If the last selection
                // was just removed, empty strings are sent.
                String good_ids = "";
                String good_nums = "";
                for (OrderGoodBean bean : list) {
                    if (1 == bean.getIs_select()) {
                        if (TextUtils.isEmpty(good_ids)) {
                            good_ids = bean.getId() + "";
                            good_nums = bean.getGoods_nums() + "";
                        } else {
                            good_ids = good_ids + "," + bean.getId();
                            good_nums = good_nums + "," + bean.getGoods_nums();
                        }
                    }
                }
                // The computed amount arrives in reSuccess.
                mPresenter.refundAmount(userToken, id, good_ids, good_nums);
            }
        });
    }

    @Override
    public void reSuccess(RefundABean bean) {
        num.setText("合计");
        // Shows the amount from the server with a yuan sign, e.g. "¥12.5".
        price.setText("¥" + bean.getInfo().getRefund_amount());
    }

    @Override
    public void imgSuccess(ImgBean bean) {
        // Both lists grow in the same call, which keeps their indexes matched for onDelClick. The
        // adapter receives the whole URL list.
        pictures.add(bean.getAttach_uri());
        picData.add(bean);
        pictureAdapter.addPicture(pictures);
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

}
