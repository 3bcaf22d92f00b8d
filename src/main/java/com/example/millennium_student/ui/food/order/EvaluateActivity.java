/*
 * Lets the user review a finished order: each good gets a rating, text and pictures, and when the
 * order was delivered the courier gets a rating too. Order details are loaded through the
 * presenter. detaSuccess fills the header, hides the courier row when shipping_type is 0 and hands
 * the goods to EvaAdapter, which edits each OrderGoodBean in place. Adding and deleting pictures
 * works per good through item_pos. Confirm builds a JSON array of per-good reviews, plus an
 * optional courier object, and submits them. On success it posts "orderRefresh" and finishes.
 */
package com.example.millennium_student.ui.food.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.OrderGoodBean;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.order.adapter.EvaAdapter;
import com.example.millennium_student.ui.food.order.mvp.EvaPresenter;
import com.example.millennium_student.ui.food.order.mvp.EvaluateContract;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.GlideEngine;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.OnRatingChangedListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity<EvaPresenter> implements EvaluateContract.View, EvaAdapter.OnPicOperationListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.niceRatingBar)
    NiceRatingBar niceRatingBar;
    @BindView(R.id.ship_rl)
    RelativeLayout shipRl;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_ll)
    RelativeLayout nameLl;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * Null until detaSuccess; confirm reads it only after the detailBean check.
     */
    private List<OrderGoodBean> list;
    private String userToken;
    private String id;
    private OrderDetailBean detailBean;
    /**
     * The courier rating sent if the rating bar is never moved. It is only submitted when
     * shipping_type is non-zero.
     */
    private String shipLevel = "3";
    private EvaAdapter adapter;
    /**
     * The index of the good that upload results belong to. onAddPicClick and onDelClick set it,
     * and imgSuccess reads it.
     */
    private int item_pos;

    @Override
    public EvaPresenter binPresenter() {
        return new EvaPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        niceRatingBar.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float rating) {
                // The float is turned into a string first, e.g. 4.0f becomes "4.0", and that text
                // goes through AppUtil.replace.
                shipLevel = AppUtil.replace(rating + "");
            }
        });
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        mPresenter.order_detail(userToken, id);

    }

    @OnClick({R.id.back, R.id.confirm, R.id.name_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // Before the details load there is no list to serialize, so the tap is ignored.
                if (detailBean == null) break;
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObjectTwo = new JSONObject();
                for (OrderGoodBean bean : list) {
                    // One object per good, for example
                    // {"goods_id":"12","sku_id":…,"level":…,"pics":"31,32","content":…,"is_anonymity":"1"}.
                    // The level, pictures and text come from what the adapter stored on the bean.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("goods_id", bean.getGoods().getId() + "");
                        jsonObject.put("sku_id", bean.getSku_id());
                        jsonObject.put("sku_name", bean.getSku_name());
                        jsonObject.put("level", bean.getShipLevel());
                        // Comma-joined ids of this good's uploaded pictures; empty when it has
                        // none.
                        String imgIds = "";
                        for (ImgBean bean1 : bean.getPicData()) {
                            if (TextUtils.isEmpty(imgIds))
                                imgIds = bean1.getId() + "";
                            else
                                imgIds = imgIds + "," + bean1.getId();
                        }
                        jsonObject.put("pics", imgIds);
                        jsonObject.put("content", bean.getContent());
                        // Every review is sent with anonymity fixed to "1".
                        jsonObject.put("is_anonymity", "1");

                    } catch (JSONException e) {
                        // If a put fails, the error is only printed and the partly filled object
                        // is still added to the array.
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
                // A shipping_type of 0 means there is no courier to rate, so an empty string is
                // sent in place of the courier JSON.
                if (detailBean.getInfo().getShipping_type() == 0) {
                    mPresenter.evaluates(userToken, id, detailBean.getInfo().getStore_id() + "", "", jsonArray.toString());
                } else {
                    try {
                        // The courier object uses the order's shipping user id and the rating from
                        // the bar, or the default "3".
                        jsonObjectTwo.put("shipping_userid", detailBean.getInfo().getShipping_userid() + "");
                        jsonObjectTwo.put("level", shipLevel);
                        jsonObjectTwo.put("is_anonymity", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.evaluates(userToken, id, detailBean.getInfo().getStore_id() + "", jsonObjectTwo.toString(), jsonArray.toString());
                }
                break;
            case R.id.name_ll:
                if (detailBean == null) break;
                startActivity(new Intent(this, FoodDetailActivity.class)
                        .putExtra("id", detailBean.getInfo().getStore_id() + ""));
                break;
        }
    }


    @Override
    public void success(String bean) {
        showMessage(bean);
        EventBus.getDefault().post("orderRefresh");
        finish();
    }


    @Override
    public void detaSuccess(OrderDetailBean bean) {
        detailBean = bean;
        // A fresh list that the adapter, the confirm step and the picture callbacks all share.
        list = new ArrayList<>();
        list.addAll(bean.getInfo().getGoods_list());
        name.setText(bean.getInfo().getShipping_user().getNickname());
        price.setText("¥" + bean.getInfo().getPay_amount());
        storeName.setText(bean.getInfo().getStore_info().getName());
        Glide.with(this)
                .load(bean.getInfo().getShipping_user().getImage_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img);
        // The courier rating row is shown only for orders whose shipping_type is not 0, which
        // matches the branch in confirm.
        if (detailBean.getInfo().getShipping_type() == 0) {
            shipRl.setVisibility(View.GONE);
        } else {
            shipRl.setVisibility(View.VISIBLE);
        }
        adapter = new EvaAdapter(EvaluateActivity.this, list);
        // Picture taps inside each item row come back to onAddPicClick, onDelClick and onPicClick.
        adapter.setOnPicOperationListener(EvaluateActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(EvaluateActivity.this));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void imgSuccess(ImgBean bean) {
        // The URL and the bean are added to the good at item_pos in the same call, so that good's
        // two lists keep matching indexes.
        list.get(item_pos).getPictures().add(bean.getAttach_uri());
        list.get(item_pos).getPicData().add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The progress bar is shown before the uploads start, and each finished upload
                    // arrives in imgSuccess.
                    showProgressbar(true);
                    for (LocalMedia media : mSelectList) {
                        mPresenter.upload(media.getCutPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onAddPicClick(int pos) {
        // Records which good the picked images belong to before the gallery opens, because the
        // result callback does not carry the position.
        item_pos = pos;
        PictureSelector.create(EvaluateActivity.this)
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
    public void onDelClick(int pos, String url, int item_pos) {
        // pos is the picture's index within the good's list, and item_pos is the good's index in
        // list.
        this.item_pos = item_pos;
        if (list.get(item_pos).getPictures() != null && list.get(item_pos).getPictures().size() > 0) {
            for (int i = 0; i < list.get(item_pos).getPictures().size(); i++) {
                // The URL is removed only if it sits at the tapped position.
                if (list.get(item_pos).getPictures().get(i).equals(url) && i == pos) {
                    list.get(item_pos).getPictures().remove(url);
                }
            }
        }
        if (list.get(item_pos).getPicData() != null && list.get(item_pos).getPicData().size() > 0) {
            for (int i = 0; i < list.get(item_pos).getPicData().size(); i++) {
                // Removes the upload bean at the same index, so its id is no longer included in
                // that good's "pics" string.
                if (i == pos) {
                    list.get(item_pos).getPicData().remove(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPicClick(String url) {

    }
}
