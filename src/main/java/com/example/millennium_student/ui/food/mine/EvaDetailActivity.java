/*
 * Displays one evaluation in detail, fetched by the id passed in the starting Intent together with
 * the user's token. onCreate asks the presenter for the data once. The presenter then calls
 * success or fail. success fills a shipping section, which is hidden when no shipping name is
 * present, along with the store name, the goods row with its rating and price, the written content
 * and a three-column image grid. It also keeps the response so that tapping the store row can open
 * FoodDetailActivity with that store's id.
 */
package com.example.millennium_student.ui.food.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.bean.EvaDetailBean;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.mine.adapter.PicAdapter;
import com.example.millennium_student.ui.food.mine.mvp.EvaDContract;
import com.example.millennium_student.ui.food.mine.mvp.EvaDPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.kaelli.niceratingbar.NiceRatingBar;

public class EvaDetailActivity extends BaseActivity<EvaDPresenter> implements EvaDContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.ship_time)
    TextView shipTime;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.niceRatingBar)
    NiceRatingBar niceRatingBar;
    @BindView(R.id.ship_rl)
    RelativeLayout shipRl;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.name_ll)
    RelativeLayout nameLl;
    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_niceRatingBar)
    NiceRatingBar goodNiceRatingBar;
    @BindView(R.id.good_price)
    TextView goodPrice;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_recycle)
    RecyclerView imgRecycle;
    @BindView(R.id.pingjia_ll)
    LinearLayout pingjiaLl;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.good_time)
    TextView goodTime;
    /**
     * The id comes from the Intent's "id" extra and is passed unchanged to the request; it is null
     * when the extra is absent.
     */
    private String userToken, id;
    /**
     * This is the last response received. onViewClicked reads the store id from it.
     */
    private EvaDetailBean detailBean;

    @Override
    public EvaDPresenter binPresenter() {
        return new EvaDPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_detail);
        ButterKnife.bind(this);
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        mPresenter.evaluatesDetails(userToken, id);
    }

    @OnClick({R.id.back, R.id.name_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.name_ll:
                // detailBean is set in success(); until the first response arrives the row does
                // nothing.
                if (detailBean == null) break;
                startActivity(new Intent(this, FoodDetailActivity.class)
                        .putExtra("id", detailBean.getInfo().getStore_info().getId() + ""));
                break;
        }
    }

    @Override
    public void success(EvaDetailBean bean) {
        // TextUtils.isEmpty treats null and "" alike, so either hides the shipping row.
        if (TextUtils.isEmpty(bean.getInfo().getShipping().getShipping_name())) {
            shipRl.setVisibility(View.GONE);
        } else {
            shipRl.setVisibility(View.VISIBLE);
        }
        detailBean = bean;
        // Both time labels show the same create_time, with the same prefix.
        shipTime.setText("评价时间: " + bean.getInfo().getCreate_time());
        goodTime.setText("评价时间: " + bean.getInfo().getCreate_time());
        Glide.with(this).load(bean.getInfo().getOrder_info().getShipping_user().getImage_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        // The level is turned into a string and parsed as a float; for example, 4 becomes "4" and
        // then 4.0f. A value that is not numeric would make Float.valueOf throw
        // NumberFormatException.
        niceRatingBar.setRating(Float.valueOf(bean.getInfo().getShipping().getLevel() + ""));
        storeName.setText(bean.getInfo().getStore_info().getName());
        AppUtil.loadImageCircle(this, goodImg, bean.getInfo().getGoods_info().getImage_uri(), 20);
        goodName.setText(bean.getInfo().getGoods_info().getGoods_name());
        goodNiceRatingBar.setRating(Float.valueOf(bean.getInfo().getLevel() + ""));
        goodPrice.setText("¥" + bean.getInfo().getGoods_info().getSale_price());
        price.setText("¥" + bean.getInfo().getGoods_info().getSale_price());
        content.setText(bean.getInfo().getContent());
        // The screen width in pixels is handed to PicAdapter for sizing its cells.
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // A new adapter and a 3-column grid are set on every success, which replaces the previous
        // pictures.
        PicAdapter picAdapter = new PicAdapter(this, bean.getInfo().getPics(), width);
        imgRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecycle.setAdapter(picAdapter);
    }

    @Override
    public void fail(String message) {
        showMessage(message);
    }
}
