/*
 * Runs a takeout store's page: store details, a category list, the goods of the chosen category, a
 * cart total bar, and popups for choosing a SKU, claiming coupons and editing the cart. Loading
 * runs as a chain of presenter calls. onCreate asks for the store info, detailSuccess asks for the
 * categories, cateSuccess asks for the goods, listSuccess asks for the cart totals, and numSuccess
 * fills the bottom bar. Every cart change goes through TakeoutaddBuy and lands in addSuccess,
 * which uses the shared fields addType, isJia, position, sku_pos and shopBean to adjust the right
 * local count by one. Cart-row events come in through EventBus in onMessage. Closing any popup
 * triggers onDismiss, which reloads the goods.
 */
package com.example.millennium_student.ui.food.home.food_detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodDetailBean;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.bean.IngTypeBean;
import com.example.millennium_student.bean.MineEvaBean;
import com.example.millennium_student.ui.food.home.ConOrderActivity;
import com.example.millennium_student.ui.food.home.food_detail.adapter.CouAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.FoodPicAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.GoodAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.GoodCouAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.GoodEvaAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.IngTypeAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.ShopAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.SkuAdapter;
import com.example.millennium_student.ui.food.home.food_detail.mvp.FoodDContract;
import com.example.millennium_student.ui.food.home.food_detail.mvp.FoodDPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view (the *Success callbacks and fail), as the plus, minus and SKU
 * click listener for GoodAdapter, and as the one dismiss listener shared by all three popups.
 */
public class FoodDetailActivity extends BaseActivity<FoodDPresenter> implements FoodDContract.View, GoodAdapter.onNumClickLis, PopupWindow.OnDismissListener {

    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.recyclerView_)
    RecyclerView recyclerView;
    private GoodAdapter adapter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.coll)
    ImageView coll;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Goods of the current category, shared by reference with GoodAdapter. listSuccess clears and
     * refills this same list, so the adapter never needs a new list.
     */
    private List<FoodListBean.ListBean> list;
    /**
     * Last cart list from carSuccess. The cart popup and addSuccess always index into the rows of
     * its first group, getList().get(0).getList().
     */
    private FoodCarBean1 carBean;
    @BindView(R.id.parent)
    RelativeLayout parent;
    private PopupWindow popupWindow;
    /**
     * Set in detailSuccess. The store intro click reads its content from here.
     */
    private FoodDetailBean foodDetailBean;

    private String id;
    /**
     * Empty until cateSuccess picks the first category. Because cateSuccess only fills it when
     * empty, the user's chosen category survives later reloads. onResume reloads goods only once
     * it is set.
     */
    private String cateId = "";
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.all_price)
    TextView allPrice;
    /**
     * Latest cart totals from numSuccess or addSuccess. showPopupWindow reads them for the popup
     * header.
     */
    private FoodCarBean foodCarBean;
    private String userToken;
    private ShopAdapter shopAdapter;
    private String phoneNum;
    private TextView sku_price;
    private TextView sku_num;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.act_ll)
    LinearLayout actLl;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mouth_num)
    TextView mouth_num;
    @BindView(R.id.pic_recycle)
    RecyclerView picRecycle;
    @BindView(R.id.shop_rl)
    RelativeLayout shopRl;
    @BindView(R.id.jieshao_rl)
    RelativeLayout jieshaoRl;
    /**
     * Marks which kind of TakeoutaddBuy call is pending: "list" for a goods row, "sku" for the SKU
     * popup, "shop" for a cart-popup row. addSuccess branches on it.
     */
    private String addType;
    /**
     * Cart row from the last EventBus event. getPos indexes the rows of the cart's first group and
     * getPosChild indexes that row's pocket list.
     */
    private FoodListBean.ListBean shopBean;
    private TextView shop_all_num;
    private TextView shop_all_price;
    /**
     * Index in list of the goods row last changed through plus, minus or the SKU popup. addSuccess
     * uses it to adjust that row.
     */
    private int position;
    /**
     * True for a +1 request and false for -1. addSuccess and carSuccess both read it.
     */
    private boolean isJia;
    /**
     * Set to "1" in onResume and to "0" when a goods detail or search screen is opened. Cart events posted
     * while that screen is on top are ignored here, even though this activity stays registered.
     */
    private String isThis;
    /**
     * Index of the SKU selected in the SKU popup. It resets to 0 each time the popup opens.
     */
    private int sku_pos;
    /**
     * 0 shows the empty star; any other value shows the filled one.
     */
    private int is_collect;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.line3)
    TextView line3;
    /**
     * Stays null until the first evaluations arrive. The third tab fetches only while it is null,
     * so the list loads once.
     */
    private List<MineEvaBean.ListBean> evaList;
    @BindView(R.id.eva_recycler)
    RecyclerView evaRecycler;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.act)
    TextView act;
    @BindView(R.id.act_text)
    TextView actText;
    @BindView(R.id.recyclerView_left)
    RecyclerView recyclerViewLeft;
    /**
     * Defaults to "0" and is replaced only by a non-empty intent extra. A value of "1" changes the
     * first tab's label and the argument of the totals request. It is forwarded to every screen
     * this one opens.
     */
    private String is_activity = "0";
    private PopupWindow sku_pop;
    private CouBean couBean;
    private PopupWindow cou_pop;
    /**
     * 1-based index of the chosen row in the cart popup, sent as the last argument of
     * TakeoutaddBuy. For example, tapping the row at adapter position 1 sets it to 2.
     */
    private int choicePos = 1;
    @BindView(R.id.cou_recycle)
    RecyclerView couRecycle;
    @BindView(R.id.cou_button)
    LinearLayout cou_button;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * Id of the selected SKU. It starts as the first SKU's id when the SKU popup opens.
     */
    private String skuId = "";

    /**
     * Supplies the presenter that the rest of the class calls through mPresenter.
     */
    @Override
    public FoodDPresenter binPresenter() {
        return new FoodDPresenter(this);
    }

    /**
     * Binds the views, reads the store id and token, and starts the load chain with the store info
     * request. It registers for EventBus here, and onDestroy unregisters.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        userToken = AppUtil.getToken(FoodDetailActivity.this);
        mPresenter.getTakeoutStoreInfo(userToken, id);
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarDarkTheme(this, false);
        list = new ArrayList<>();
        adapter = new GoodAdapter(this, list);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Opens the goods detail with the row's id as a string. Setting isThis to "0"
                // makes onMessage ignore cart events until onResume runs again.
                startActivity(new Intent(FoodDetailActivity.this, GoodDetailActivity.class)
                        .putExtra("id", "" + list.get(position).getId())
                        .putExtra("is_activity", is_activity));

                isThis = "0";
            }
        });
        adapter.setOnNumClickLis(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(FoodDetailActivity.this));

        // The default is overridden only when the extra is present and non-empty, so a missing
        // extra keeps "0".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("is_activity"))){
            is_activity = getIntent().getStringExtra("is_activity");
        }
        if ("1".equals(is_activity)) {
            text1.setText("预约报名");

        }
    }

    @OnClick({R.id.back, R.id.call, R.id.coll, R.id.cou_button, R.id.pay, R.id.search, R.id.shop_rl, R.id.text1, R.id.text2, R.id.text3, R.id.jieshao_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(FoodDetailActivity.this, SearchActivity.class)
                        .putExtra("type", "good")
                        .putExtra("id", id)
                        .putExtra("is_activity", is_activity));
                isThis = "0";
                break;
            case R.id.pay:
                // allNum shows the total count set by numSuccess or addSuccess. A displayed "0"
                // means the cart is empty, so checkout is refused with a message.
                if ("0".equals(allNum.getText().toString())) {
                    showMessage("请先添加商品");
                } else {
                    startActivity(new Intent(FoodDetailActivity.this, ConOrderActivity.class)
                            .putExtra("id", id)
                            .putExtra("is_activity", is_activity));
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.call:
                // Without CALL_PHONE it only requests the permission with request code 1. With the
                // permission it dials phoneNum straight away.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},1);
                } else {
                    call(phoneNum);
                }

                break;
            case R.id.coll:
                mPresenter.addCollection(userToken, id, "shop");
                break;
            case R.id.shop_rl:
                if ("0".equals(allNum.getText().toString())) {
                    showMessage("购物车暂无商品, 请添加");
                } else {
                    // Fetches the cart list. carSuccess then opens or refreshes the cart popup.
                    mPresenter.getTakeoutBuyList(userToken, id, "1");
                }

                break;
            // The three tabs switch between ll1, ll2 and the evaluation list. Each case gives the
            // picked tab black text with a theme-colored underline and gives the other two
            // hint-colored text with a white line.
            case R.id.text1:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                evaRecycler.setVisibility(View.GONE);

                text1.setTextColor(getResources().getColor(R.color.black));
                line1.setBackgroundResource(R.color.theme_color);
                text2.setTextColor(getResources().getColor(R.color.text_hint_color));
                line2.setBackgroundResource(R.color.white);

                text3.setTextColor(getResources().getColor(R.color.text_hint_color));
                line3.setBackgroundResource(R.color.white);

                break;
            case R.id.text2:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                evaRecycler.setVisibility(View.GONE);

                text1.setTextColor(getResources().getColor(R.color.text_hint_color));
                line1.setBackgroundResource(R.color.white);
                text2.setTextColor(getResources().getColor(R.color.black));
                line2.setBackgroundResource(R.color.theme_color);

                text3.setTextColor(getResources().getColor(R.color.text_hint_color));
                line3.setBackgroundResource(R.color.white);

                break;
            case R.id.text3:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                evaRecycler.setVisibility(View.VISIBLE);

                text1.setTextColor(getResources().getColor(R.color.text_hint_color));
                line1.setBackgroundResource(R.color.white);
                text2.setTextColor(getResources().getColor(R.color.text_hint_color));
                line2.setBackgroundResource(R.color.white);

                text3.setTextColor(getResources().getColor(R.color.black));
                line3.setBackgroundResource(R.color.theme_color);

                // Requests evaluations only on the first visit to this tab. evaSuccess sets
                // evaList, so later visits reuse the loaded list.
                if (evaList == null) {
                    mPresenter.evaluatesList(userToken, "1", "100", "1", "", id);
                }
                break;
            case R.id.jieshao_rl:
                // Passes the store intro text loaded by detailSuccess to the intro screen.
                startActivity(new Intent(FoodDetailActivity.this, StordActivity.class)
                .putExtra("content", foodDetailBean.getInfo().getContent()));
                break;
            case R.id.cou_button:
                // Requests the coupon list. couSuccess opens the coupon popup with the result.
                mPresenter.coupon(userToken, "0", "1", id);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so no more events reach this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ACTION_CALL places the call at once rather than opening the dialer, which is why the
     * CALL_PHONE check comes first. For example, a num of 123 becomes the URI tel:123.
     */
    private void call(String num) {
        //直接拨打电话
        Intent dialIntent =  new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        startActivity(dialIntent);
    }

    //详情
    @Override
    public void detailSuccess(FoodDetailBean bean) {
        // Keeps the bean for the intro click and chains the category request. The rest of the
        // method only fills the header views.
        foodDetailBean = bean;
        mPresenter.category("1", id);

        is_collect = bean.getInfo().getIs_collect();
        if (is_collect == 0) {
            coll.setImageResource(R.mipmap.star_n);
        } else {
            coll.setImageResource(R.mipmap.star_y);
        }
        mouth_num.setText("月售" + bean.getInfo().getMonthly_sale());
        AppUtil.loadImageCircle(this, img, bean.getInfo().getImage_uri_str(), 10);
        address.setText(bean.getInfo().getAddress());
        // Identical start and end times are shown as open all day. For example, a start of 08:00
        // and an end of 08:00 give the all-day text instead of a range.
        if (bean.getInfo().getStartdt().equals(bean.getInfo().getEnddt())) {
            time.setText("营业时间" + "  " + "全天" );
        } else {
            time.setText("营业时间" + "  " + bean.getInfo().getStartdt() + " - " + bean.getInfo().getEnddt());
        }
        name.setText(bean.getInfo().getName());
        Glide.with(this).load(bean.getInfo().getBg_pics()).into(topImg);
        level.setText(bean.getInfo().getLevel() + "");
        phoneNum = bean.getInfo().getPhone();
        //活动
        String str = "";
        for (FoodDetailBean.InfoBean.ActivityBean activityBean : bean.getInfo().getActivity()) {
            if (TextUtils.isEmpty(str)) {
                str = activityBean.getCoupon_name();
            } else {
                str = str + "," + activityBean.getCoupon_name();
            }
        }

        // This local list shadows the goods field list. The banner loader below captures this list
        // of photo paths, not the goods.
        List<String> list = new ArrayList<>();
        for (FoodDetailBean.InfoBean.PhotosPicsBean pic : bean.getInfo().getPhotos_pics()) {
            list.add(pic.getPath());
        }
        // The banner needs data before loadImage, since the loader reads list.get(position) for
        // each page.
        banner.setData(list,  null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                AppUtil.loadImageCircle(FoodDetailActivity.this, (ImageView) view, list.get(position), 20);
            }
        });
        banner.setPageTransformer(Transformer.Default);

        //店铺图片
        List<String> bPics = new ArrayList<>();
        for (FoodDetailBean.InfoBean.HjPicStrBean picStrBean : bean.getInfo().getHj_pic_str()) {
            bPics.add(picStrBean.getPath());
        }
        FoodPicAdapter picAdapter = new FoodPicAdapter(this, bPics);
        picRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        picRecycle.setAdapter(picAdapter);

        // The activity row is hidden only when the joined string is empty. actText still receives
        // the same string.
        act.setText(str);
        if (TextUtils.isEmpty(act.getText().toString())) {
            actLl.setVisibility(View.GONE);
        }
        actText.setText(str);

        // The coupon button is hidden when the coupon list is null or empty. The coupon strip
        // below is built either way.
        if (bean.getInfo().getCoupon() == null) {
            cou_button.setVisibility(View.GONE);
        } else if (bean.getInfo().getCoupon().size() == 0) {
            cou_button.setVisibility(View.GONE);
        }
        GoodCouAdapter goodCouAdapter = new GoodCouAdapter(this, bean.getInfo().getCoupon());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couRecycle.setLayoutManager(manager);
        couRecycle.setAdapter(goodCouAdapter);
        // Tapping any coupon chip opens the full coupon popup, the same as cou_button.
        goodCouAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                mPresenter.coupon(userToken, "0", "1", id);
            }
        });
    }
    //分类
    @Override
    public void cateSuccess(IngTypeBean bean) {
        // For a non-empty list, it keeps the current cateId (for example after a cart reload) or
        // picks the first category's id, requests that category's goods, and flags the matching
        // category as chosen. For an empty list, no goods request is sent.
        if (bean.getList().size() > 0) {
            if (TextUtils.isEmpty(cateId)) {
                cateId = "" + bean.getList().get(0).getId();
            }
            mPresenter.getTakeoutGoodsList(userToken, id, cateId);
            for (IngTypeBean.ListBean bean1 : bean.getList()) {
                bean1.setChoice(cateId.equals("" + bean1.getId()));
            }
        }
        IngTypeAdapter typeAdapter = new IngTypeAdapter(this, bean.getList());
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewLeft.setAdapter(typeAdapter);
        // Clears every choice flag and marks only the tapped category. It then stores the tapped
        // category's id and reloads its goods.
        typeAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                for (IngTypeBean.ListBean bean1 : bean.getList()) {
                    bean1.setChoice(false);
                }
                bean.getList().get(position).setChoice(true);
                typeAdapter.notifyDataSetChanged();

                cateId = "" + bean.getList().get(position).getId();
                mPresenter.getTakeoutGoodsList(userToken, id, cateId);
            }
        });
    }
    //商品列表数据
    @Override
    public void listSuccess(FoodListBean bean) {
        // Cart totals are refreshed after every goods load. The third argument is "2" in activity
        // mode and "1" otherwise.
        if ("1".equals(is_activity)) {
            mPresenter.getTakeoutBuyAmount(userToken, id, "2");
        } else {
            mPresenter.getTakeoutBuyAmount(userToken, id, "1");
        }

        // Clearing and refilling the shared list keeps GoodAdapter on the same reference, so
        // notifyDataSetChanged is enough.
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }
    //商品购物车数量总数
    @Override
    public void numSuccess(FoodCarBean bean) {
        // Stored for the cart popup header, which is built from foodCarBean in showPopupWindow.
        foodCarBean = bean;
        allNum.setText(bean.getAll_num() + "");
        allPrice.setText("¥" + bean.getAll_price());
    }

    //添加购物车
    @Override
    public void addSuccess(FoodCarBean bean) {
        // The server returns new totals, but row counts are adjusted locally by one instead of
        // reloading. addType decides which row that is.
        foodCarBean = bean;
        // In the cart popup branch, the row is found through carBean's first group at
        // shopBean.getPos and then its pocket at getPosChild. Plus adds one. Minus on a count of 1
        // refetches the cart, since the row should disappear; any other count drops by one, for
        // example 3 becomes 2.
        if ("shop".equals(addType)) {
            if (popupWindow != null) {
                shop_all_num.setText(bean.getAll_num() + "");
                shop_all_price.setText("¥" + bean.getAll_price());
                if (shopBean.isJia()) {
                    carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).setBuy_num(carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).getBuy_num() + 1);
                } else {
                    if (carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).getBuy_num() == 1) {
                        mPresenter.getTakeoutBuyList(userToken, id, "1");
                    } else {
                        carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).setBuy_num(carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).getBuy_num() - 1);
                    }
                }
                shopAdapter.notifyDataSetChanged();
            }
        } else if ("sku".equals(addType)) {
            allNum.setText(bean.getAll_num() + "");
            allPrice.setText("¥" + bean.getAll_price());
            if (isJia) {
                list.get(position).getSku().get(sku_pos).setBuy_num(list.get(position).getSku().get(sku_pos).getBuy_num() + 1);
            } else {
                list.get(position).getSku().get(sku_pos).setBuy_num(list.get(position).getSku().get(sku_pos).getBuy_num() - 1);
            }
            sku_num.setText(list.get(position).getSku().get(sku_pos).getBuy_num() + "");

        } else {
            allNum.setText(bean.getAll_num() + "");
            allPrice.setText("¥" + bean.getAll_price());
            if (isJia) {
                list.get(position).setBuy_num(list.get(position).getBuy_num() + 1);
            } else {
                list.get(position).setBuy_num(list.get(position).getBuy_num() - 1);
            }
            adapter.notifyDataSetChanged();

        }

    }
    //购物车数据
    @Override
    public void carSuccess(FoodCarBean1 bean) {
        // An empty cart closes any popup and stops, so the code below can assume the first group
        // exists.
        carBean = bean;
        if (carBean.getList().size() == 0) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }
        // After a decrease the chosen row may have shifted. If the touched row was before the
        // chosen one (0-based pos below choicePos-1), the choice moves up one, for example from 3
        // to 2. If it was the chosen row, the choice resets to 1. A choice past the new row count
        // also resets to 1.
        if (!isJia) {
            if (shopBean != null) {
                if (shopBean.getPos() < choicePos - 1) {
                    choicePos = choicePos - 1;
                } else if (shopBean.getPos() == choicePos -1) {
                    choicePos = 1;
                }

                if (choicePos > bean.getList().get(0).getList().size()) {
                    choicePos = 1;
                }
            } else {
                choicePos = 1;
            }
        }

        // Exactly one row ends up flagged: the row at index choicePos-1.
        for (int i = 0; i < carBean.getList().get(0).getList().size(); i++) {
            carBean.getList().get(0).getList().get(i).setChoice(false);
            if (i == choicePos - 1) {
                carBean.getList().get(0).getList().get(i).setChoice(true);
            }
        }


        // A popup that is already showing just gets the new rows. Otherwise a new popup is built.
        if (popupWindow != null && popupWindow.isShowing()) {
            shopAdapter.setList(carBean.getList().get(0).getList());
        } else {
            showPopupWindow();
        }

    }
    //删除购物车
    @Override
    public void deleteSuccess(String msg) {
        // Reloading the store info reruns the whole chain of details, categories, goods and
        // totals, so every count reflects the cleared cart.
        showMessage(msg);
        mPresenter.getTakeoutStoreInfo(userToken, id);
    }
    //优惠券列表
    @Override
    public void couSuccess(CouBean bean) {
        // Stored because the coupon popup's click handler reads the coupon ids from couBean.
        couBean = bean;
        showCouWindow();
    }

    //店铺评论列表
    @Override
    public void evaSuccess(MineEvaBean bean) {
        // A fresh list and adapter are built on each call. The adapter also gets the screen width.
        evaList = new ArrayList<>();
        evaList.addAll(bean.getList());
        Display display = getWindowManager().getDefaultDisplay();
        GoodEvaAdapter adapter = new GoodEvaAdapter(this, evaList, display.getWidth());
        evaRecycler.setAdapter(adapter);
        evaRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

    @Subscribe
    public void onMessage(FoodListBean.ListBean bean) {

        // Events are handled only while this screen is on top. The row and its flag are stored for
        // addSuccess and carSuccess. pos+1 converts the 0-based row index to the same 1-based
        // numbering as choicePos.
        if ("1".equals(isThis)) {
            shopBean = bean;
            addType = "shop";
            isJia = bean.isJia();
            if (bean.isJia()) {
                mPresenter.TakeoutaddBuy(userToken, "" + bean.getId(), bean.getGoods_sku_id(), "1", "" + (bean.getPos()+1));
            } else {
                mPresenter.TakeoutaddBuy(userToken, "" + bean.getId(), bean.getGoods_sku_id(), "-1", "" + (bean.getPos()+1));
            }
        }
    }

    /**
     * Adds one of the row's goods without a SKU into the cart row given by choicePos. position
     * tells addSuccess which row to raise.
     */
    @Override
    public void onJiaClick(int pos) {
        addType = "list";
        isJia = true;
        position = pos;

        mPresenter.TakeoutaddBuy(userToken, "" + list.get(pos).getId(), "", "1", choicePos + "");
    }

    @Override
    public void onJianClick(int pos) {
        addType = "list";
        isJia = false;
        position = pos;

        mPresenter.TakeoutaddBuy(userToken, "" + list.get(pos).getId(), "", "-1", choicePos+ "");

    }

    @Override
    public void onSkuClick(int pos)  {

        showSkuWindow(list.get(pos));
        position = pos;
    }
    //规格
    private void showSkuWindow(FoodListBean.ListBean bean) {
        // sku_price and sku_num are stored in fields so addSuccess can update the open popup after
        // a SKU count changes.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_sku, null);
        TextView name = view.findViewById(R.id.good_name);
        sku_price = view.findViewById(R.id.sku_price);
        sku_num = view.findViewById(R.id.num);
        ImageView jia = view.findViewById(R.id.jia);
        ImageView jian = view.findViewById(R.id.jian);

        RecyclerView skuRecycle = view.findViewById(R.id.sku_recycle);

        name.setText(bean.getGoods_name());
        // Opens on the first SKU, so the goods row must have at least one SKU. skuId and sku_pos
        // start at that SKU.
        sku_price.setText("¥" + bean.getSku().get(0).getSale_price());
        sku_num.setText(bean.getSku().get(0).getBuy_num() + "");
        skuId = bean.getSku().get(0).getId() + "";
        sku_pos = 0;

        bean.getSku().get(0).setChoice(true);

        SkuAdapter skuAdapter = new SkuAdapter(this, bean.getSku());
        skuRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        skuRecycle.setAdapter(skuAdapter);

        // Selecting a SKU updates skuId and sku_pos for the plus and minus buttons and shows that
        // SKU's price and count. It also leaves only that SKU flagged as chosen.
        skuAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                skuId = bean.getSku().get(position).getId() + "";
                sku_pos = position;

                sku_price.setText("¥" + bean.getSku().get(position).getSale_price());
                sku_num.setText(bean.getSku().get(position).getBuy_num() + "");
                for (FoodListBean.ListBean.SkuBean bean1 : bean.getSku()) {
                    bean1.setChoice(false);
                }
                bean.getSku().get(position).setChoice(true);
                skuAdapter.notifyDataSetChanged();
            }
        });

        // Sends +1 for the currently selected SKU into the cart row given by choicePos.
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addType = "sku";
                isJia = true;

                mPresenter.TakeoutaddBuy(userToken, "" + bean.getId(), skuId, "1", choicePos + "");
            }
        });

        // Sends -1 for the currently selected SKU. addSuccess lowers its shown count.
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addType = "sku";
                isJia = false;

                mPresenter.TakeoutaddBuy(userToken, "" + bean.getId(), skuId, "-1", choicePos + "");
            }
        });


        // The popup takes 80% of the screen width; for example, 1080 px gives 864. The window is
        // dimmed to 0.3, and onDismiss restores it.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        this.sku_pop = new PopupWindow(view, (int)(width*0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        sku_pop.setOnDismissListener(this);
        sku_pop.setContentView(view);
        sku_pop.setFocusable(true);
        sku_pop.setAnimationStyle(R.style.main_menu_animStyle);
        sku_pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //优惠券弹出框
    private void showCouWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_cou_detail, null);
        RecyclerView couRecycle = view.findViewById(R.id.cou_recycle);
        // Lists the coupons from couBean, the result of the coupon request.
        CouAdapter adapter = new CouAdapter(this, couBean.getList());
        couRecycle.setAdapter(adapter);
        couRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Claims the tapped coupon by id and closes the popup. The dismiss also triggers
                // onDismiss, which reloads the goods.
                mPresenter.receive(userToken, "" + couBean.getList().get(position).getId());
                cou_pop.dismiss();
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();

        // Full width and half the screen height; for example, 1920 px gives 960.
        this.cou_pop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, (int)(height*0.5));
        cou_pop.setOnDismissListener(this);
        cou_pop.setContentView(view);
        cou_pop.setFocusable(true);
        cou_pop.setAnimationStyle(R.style.main_menu_animStyle);
        cou_pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //购物车弹出框
    private void showPopupWindow() {
        // shop_all_num and shop_all_price are stored in fields so addSuccess can refresh the
        // header while the popup is open.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_shop, null);
        RelativeLayout rl = view.findViewById(R.id.shop_shop_rl);
        LinearLayout clear = view.findViewById(R.id.clear_shop);
        shop_all_num = view.findViewById(R.id.shop_all_num);
        shop_all_price = view.findViewById(R.id.shop_all_price);
        TextView payT = view.findViewById(R.id.pay);
        RecyclerView recyclerView = view.findViewById(R.id.shop_recyclerView);

        // The header reads foodCarBean, so the totals from numSuccess must have arrived before
        // this popup opens.
        shop_all_num.setText(foodCarBean.getAll_num() + "");
        shop_all_price.setText("¥ " + foodCarBean.getAll_price());

        shopAdapter = new ShopAdapter(this, carBean.getList().get(0).getList());
        shopAdapter.setIs_activity(is_activity);
        // Marks only the tapped row as chosen and stores its 1-based index in choicePos. Later
        // plus and minus calls go into that row.
        shopAdapter.setOnKouClick(new ShopAdapter.onKouClick() {
            @Override
            public void onKouClick(int pos) {
                for (FoodCarBean1.ListBeanX.ListBean bean : carBean.getList().get(0).getList()) {
                    bean.setChoice(false);
                }

                carBean.getList().get(0).getList().get(pos).setChoice(true);
                shopAdapter.notifyDataSetChanged();

                choicePos = pos + 1;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopAdapter);

        // Sends the delete request and closes the popup. deleteSuccess then reloads the whole
        // page.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.TakeoutdelBuy(userToken, id);
                popupWindow.dismiss();
            }
        });
        // Tapping this area of the popup closes it.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Checks the popup's own count rather than the bottom bar before opening checkout.
        payT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(shop_all_num.getText().toString())) {
                    showMessage("请先添加商品");
                } else {
                    startActivity(new Intent(FoodDetailActivity.this, ConOrderActivity.class).putExtra("id", id).putExtra("is_activity", is_activity));
                }
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();

        // Full width and 70% of the screen height; for example, 1920 px gives 1344.
        this.popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, (int)(height*0.7));
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads goods only once a category is known. listSuccess then refreshes the totals, so
        // changes made on other screens show up here.
        if (!TextUtils.isEmpty(cateId)) {
            mPresenter.getTakeoutGoodsList(userToken, id, cateId);
        }

        isThis = "1";
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        mPresenter.getTakeoutGoodsList(userToken, id, cateId);
    }
}
