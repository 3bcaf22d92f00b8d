/*
 * Shows one takeout item, chosen by the "id" intent extra, and lets the user change its cart
 * quantity from the page, a SKU picker popup or a cart popup. The presenter drives the flow.
 * onCreate requests the item details, success fills the page and requests cart totals, and
 * numSuccess stores them. A tap on the cart row requests the cart list, which carSuccess shows in
 * a popup. Every add or remove goes through TakeoutaddBuy, and addSuccess reads addType, isJia,
 * sku_pos and shopBean, set just before the request, to patch the local counts. Closing either
 * popup restores the window dim and reloads the item.
 */
package com.example.millennium_student.ui.food.home.food_detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.bean.GoodDetailBean;
import com.example.millennium_student.ui.food.home.ConOrderActivity;
import com.example.millennium_student.ui.food.home.food_detail.adapter.GoodEvaAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.ShopAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.SkuAdapter;
import com.example.millennium_student.ui.food.home.food_detail.mvp.GoodContract;
import com.example.millennium_student.ui.food.home.food_detail.mvp.GoodPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view callbacks and is the dismiss listener for both popups it builds.
 */
public class GoodDetailActivity extends BaseActivity<GoodPresenter> implements GoodContract.View, PopupWindow.OnDismissListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.sku_rl)
    RelativeLayout skuRl;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.shop_rl)
    RelativeLayout shopRl;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.evaNum)
    TextView evaNum;
    @BindView(R.id.eva_recycle)
    RecyclerView evaRecycle;
    @BindView(R.id.eva_rl)
    RelativeLayout eva_rl;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.sku_num)
    TextView skuNum;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.jia)
    ImageView jia;
    @BindView(R.id.jian)
    ImageView jian;
    @BindView(R.id.jia_ll)
    LinearLayout jiaLl;

    /**
     * Read once in onCreate and sent with every presenter request.
     */
    private String userToken;
    /**
     * Item id from the launching intent, used for each details reload and for the direct add
     * button.
     */
    private String id;
    /**
     * Latest item details; null until the first success call, and replaced on every reload.
     */
    private GoodDetailBean goodDetailBean;
    /**
     * Cart totals from numSuccess; showPopupWindow reads them when it builds the cart popup.
     */
    private FoodCarBean foodCarBean;
    private PopupWindow sku_pop;
    /**
     * Id of the SKU picked in the SKU popup, sent by its plus and minus buttons; it starts at the
     * first SKU each time the popup opens.
     */
    private String skuId;
    /**
     * Cart row from the last onMessage; its pos and posChild locate the pocket entry that
     * addSuccess adjusts.
     */
    private FoodListBean.ListBean shopBean;
    private PopupWindow popupWindow;
    /**
     * Totals views inside the cart popup, assigned only when showPopupWindow builds it.
     */
    private TextView shop_all_num;
    private TextView shop_all_price;
    /**
     * Views inside the SKU popup; addSuccess writes the new count into sku_num.
     */
    private TextView sku_price;
    private TextView sku_num;
    private ShopAdapter shopAdapter;
    private FoodCarBean1 carBean;

    /**
     * Tells addSuccess which control made the request: "shop" for a cart-popup row, "sku" for the
     * SKU popup buttons, "add" for the direct add button.
     */
    private String addType;
    /**
     * Direction of the last SKU popup request: true for plus, false for minus.
     */
    private boolean isJia;
    /**
     * Index of the SKU chosen in the popup, used by addSuccess to find which SKU count to change.
     */
    private int sku_pos;
    /**
     * Passed on to the order page and the cart adapter; stays "0" unless the intent supplies a
     * non-empty value.
     */
    private String is_activity = "0";

    @Override
    public GoodPresenter binPresenter() {
        return new GoodPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        mPresenter.getTakeoutGoodsInfo(userToken, id);
        // Registers for the cart-row messages handled by onMessage; onDestroy unregisters so the
        // finished activity receives no more.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // TextUtils.isEmpty treats a missing extra and an empty one alike, so both keep the
        // default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("is_activity"))) {
            is_activity = getIntent().getStringExtra("is_activity");
        }
    }

    /**
     * Every case except back and add_img reads goodDetailBean, so those do nothing until success()
     * has run.
     */
    @OnClick({R.id.add_img, R.id.back, R.id.sku_rl, R.id.pay, R.id.more, R.id.shop_rl})
    public void onViewClicked(View view) {
        if (goodDetailBean == null && view.getId() != R.id.back && view.getId() != R.id.add_img) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_img:
                // Adds one unit with no SKU into the current cart group; this works before the
                // details load because it uses only the intent id.
                addType = "add";
                mPresenter.TakeoutaddBuy(userToken, id, "", "1", "" + choicePos);
                break;
            case R.id.shop_rl:
                // The reply goes to carSuccess, which opens the cart popup or refreshes it.
                mPresenter.getTakeoutBuyList(userToken, goodDetailBean.getInfo().getStore_id() + "", "1");
                break;
            case R.id.sku_rl:
                showSkuWindow(goodDetailBean.getInfo());
                break;
            case R.id.more:
                startActivity(new Intent(this, GoodEvaListActivity.class).putExtra("id", "" + goodDetailBean.getInfo().getId()));
                break;
            case R.id.pay:
                startActivity(new Intent(this, ConOrderActivity.class).putExtra("id", goodDetailBean.getInfo().getStore_id() + "").putExtra("is_activity", is_activity));
                break;
        }
    }

    /**
     * Fills the page from the details. The image is sized square to the screen width, e.g. 1080 by
     * 1080 on a 1080-pixel-wide display. An item with SKUs shows the SKU row instead of the add
     * button, so showSkuWindow only opens on a non-empty SKU list. It then requests cart totals,
     * so each reload also refreshes numSuccess.
     */
    @Override
    public void success(GoodDetailBean goodDetailBean) {
        this.goodDetailBean = goodDetailBean;
        name.setText(goodDetailBean.getInfo().getGoods_name());
        price.setText("¥" + goodDetailBean.getInfo().getSale_price());
        skuNum.setText(goodDetailBean.getInfo().getBuy_num() + "");
        Glide.with(this).load(goodDetailBean.getInfo().getImage_uri()).into(img);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        params.width = defaultDisplay.getWidth();
        params.height = defaultDisplay.getWidth();
        img.setLayoutParams(params);
        if (goodDetailBean.getInfo().getSku().size() > 0) {
            skuRl.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
        } else {
            skuRl.setVisibility(View.GONE);
            addImg.setVisibility(View.VISIBLE);
        }
        content.setText(goodDetailBean.getInfo().getGoods_detail());
        mPresenter.getTakeoutBuyAmount(userToken, goodDetailBean.getInfo().getStore_id() + "", "1");

        GoodEvaAdapter goodEvaAdapter = new GoodEvaAdapter(this, this.goodDetailBean.getInfo().getEvaluates_list(), defaultDisplay.getWidth());
        evaRecycle.setLayoutManager(new LinearLayoutManager(this));
        evaRecycle.setAdapter(goodEvaAdapter);
        // The evaluation section is hidden when there are none, and nothing here shows it again;
        // the count text is still set.
        if (goodDetailBean.getInfo().getEvaluates_count() == 0) {
            eva_rl.setVisibility(View.GONE);
        }
        evaNum.setText("用户评价（" + goodDetailBean.getInfo().getEvaluates_count() + "）");
    }

    @Override
    public void numSuccess(FoodCarBean bean) {
        this.foodCarBean = bean;
        allNum.setText("" + foodCarBean.getAll_num());
        allPrice.setText("¥" + foodCarBean.getAll_price());
    }

    /**
     * Runs after any add or remove. The bottom totals update at once and the details reload to
     * refresh the page counts. The popup totals update only while the cart popup is open. The
     * branch for addType then changes the matching local count by one instead of reloading the
     * list, e.g. a minus on a SKU showing 3 makes it 2.
     */
    @Override
    public void addSuccess(FoodCarBean bean) {
        allNum.setText("" + bean.getAll_num());
        allPrice.setText("¥" + bean.getAll_price());
        mPresenter.getTakeoutGoodsInfo(userToken, id);
        if (popupWindow != null && popupWindow.isShowing()) {
            shop_all_num.setText("" + bean.getAll_num());
            shop_all_price.setText("¥" + bean.getAll_price());
        }
        if ("shop".equals(addType)) {
            shop_all_num.setText("" + bean.getAll_num());
            shop_all_price.setText("¥" + bean.getAll_price());
            // shopBean.getPos() picks the group in the first cart list and getPosChild() picks the
            // entry in that group's pocket, as carried by the row that posted the message.
            if (shopBean.isJia()) {
                carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).setBuy_num(carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).getBuy_num() + 1);
            } else {
                carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).setBuy_num(carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket().get(shopBean.getPosChild()).getBuy_num() - 1);
            }

            shopAdapter.notifyDataSetChanged();

        }
        if ("sku".equals(addType)) {
            allNum.setText("" + bean.getAll_num());
            allPrice.setText("¥" + bean.getAll_price());
            if (isJia) {
                goodDetailBean.getInfo().getSku().get(sku_pos).setBuy_num(goodDetailBean.getInfo().getSku().get(sku_pos).getBuy_num() + 1);
            } else {
                goodDetailBean.getInfo().getSku().get(sku_pos).setBuy_num(goodDetailBean.getInfo().getSku().get(sku_pos).getBuy_num() - 1);
            }
            // sku_num belongs to the SKU popup, which assigned it when it opened.
            sku_num.setText("" + goodDetailBean.getInfo().getSku().get(sku_pos).getBuy_num());
        }

    }

    /**
     * Reloads the details after the cart is cleared so the per-item counts on the page reset.
     */
    @Override
    public void deleteSuccess(String success) {
        mPresenter.getTakeoutGoodsInfo(userToken, id);
    }


    /**
     * One-based number of the chosen group in the first cart list, sent with every add. It starts
     * at 1, onKouClick sets it, and carSuccess resets it when it is out of range.
     */
    private int choicePos = 1;

    /**
     * Receives a cart row's plus or minus over EventBus and records it for addSuccess. It then
     * sends one unit up or down for that row's goods and SKU. The group number is the row's pos
     * plus one, the same one-based form as choicePos.
     */
    @Subscribe
    public void onMessage(FoodListBean.ListBean bean) {
        shopBean = bean;
        addType = "shop";
        if (bean.isJia()) {
            mPresenter.TakeoutaddBuy(userToken, bean.getId() + "", bean.getGoods_sku_id(), "1", (bean.getPos() + 1) + "");
        } else {
            mPresenter.TakeoutaddBuy(userToken, bean.getId() + "", bean.getGoods_sku_id(), "-1", (bean.getPos() + 1) + "");
        }


    }

    @Override
    public void carSuccess(FoodCarBean1 bean) {
        this.carBean = bean;
        // an empty cart has no first group to show
        if (carBean.getList().size() == 0) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        // Keeps choicePos in range after groups disappear: with choicePos 3 and only two groups it
        // falls back to 1.
        if (choicePos > carBean.getList().get(0).getList().size()) {
            choicePos = 1;
        }
        // Exactly one group ends up marked as chosen, the one at index choicePos - 1.
        for (int i = 0; i < carBean.getList().get(0).getList().size(); i++) {
            carBean.getList().get(0).getList().get(i).setChoice(false);
            if (i == choicePos - 1) {
                carBean.getList().get(0).getList().get(i).setChoice(true);
            }
        }

        // An open popup only swaps in the new list; otherwise a new popup is built.
        if (popupWindow != null && popupWindow.isShowing()) {
            shopAdapter.setList(carBean.getList().get(0).getList());
        } else {
            showPopupWindow();
        }
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

    /**
     * Builds a new centered SKU picker on every call, 80 percent of the screen wide (864 px on a
     * 1080-px display). It starts on the first SKU. Tapping a grid cell moves skuId, sku_pos, the
     * price and the count to that SKU and marks it as the only one chosen. Plus and minus send one
     * unit for the chosen SKU into the current cart group.
     */
    private void showSkuWindow(GoodDetailBean.InfoBean info) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_sku, null);
        TextView good_name = inflate.findViewById(R.id.good_name);
        sku_price = inflate.findViewById(R.id.sku_price);
        sku_num = inflate.findViewById(R.id.num);
        ImageView jia = inflate.findViewById(R.id.jia);
        ImageView jian = inflate.findViewById(R.id.jian);
        RecyclerView sku_recycle = inflate.findViewById(R.id.sku_recycle);
        good_name.setText(info.getGoods_name());
        sku_price.setText("¥" + info.getSku().get(0).getSale_price());
        sku_num.setText("" + info.getSku().get(0).getBuy_num());
        skuId = info.getSku().get(0).getId() + "";
        sku_pos = 0;
        info.getSku().get(0).setChoice(true);
        SkuAdapter adapter = new SkuAdapter(this, info.getSku());
        sku_recycle.setLayoutManager(new GridLayoutManager(this, 3));
        sku_recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                skuId = info.getSku().get(pos).getId() + "";
                sku_pos = pos;
                sku_price.setText("¥" + info.getSku().get(pos).getSale_price());
                sku_num.setText("" + info.getSku().get(pos).getBuy_num());
                for (FoodListBean.ListBean.SkuBean skuBean : info.getSku()) {
                    skuBean.setChoice(false);
                }
                info.getSku().get(pos).setChoice(true);
                adapter.notifyDataSetChanged();
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addType = "sku";
                isJia = true;
                // The request sends the item id with the SKU chosen in the picker and the current
                // cart group.
                mPresenter.TakeoutaddBuy(userToken, info.getId() + "", skuId, "1", "" + choicePos);
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addType = "sku";
                isJia = false;
                mPresenter.TakeoutaddBuy(userToken, info.getId() + "", skuId, "-1", "" + choicePos);
            }
        });
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        sku_pop = new PopupWindow(inflate, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        sku_pop.setOnDismissListener(this);
        sku_pop.setContentView(inflate);
        sku_pop.setFocusable(true);
        sku_pop.setAnimationStyle(R.style.main_menu_animStyle);
        sku_pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dims the page to 30 percent opacity while the popup shows; onDismiss restores full
        // opacity.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.3f;
        getWindow().setAttributes(attributes);
    }


    /**
     * Builds the bottom cart popup, 70 percent of the screen high (1680 px on a 2400-px display),
     * listing the groups of the first cart list. Totals come from foodCarBean. Tapping a group's
     * selector makes it the only chosen group and sets choicePos, so later adds go into that
     * group.
     */
    private void showPopupWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_shop, null);
        RelativeLayout shop_shop_rl = inflate.findViewById(R.id.shop_shop_rl);
        LinearLayout clear_shop = inflate.findViewById(R.id.clear_shop);
        shop_all_num = inflate.findViewById(R.id.shop_all_num);
        shop_all_price = inflate.findViewById(R.id.shop_all_price);
        TextView pay = inflate.findViewById(R.id.pay);
        RecyclerView shopRecyclerView = inflate.findViewById(R.id.shop_recyclerView);
        shop_all_num.setText("" + foodCarBean.getAll_num());
        shop_all_price.setText("¥ " + foodCarBean.getAll_price());
        shopAdapter = new ShopAdapter(this, carBean.getList().get(0).getList());
        shopAdapter.setIs_activity(is_activity);
        shopAdapter.setOnKouClick(new ShopAdapter.onKouClick() {
            @Override
            public void onKouClick(int pos) {
                for (FoodCarBean1.ListBeanX.ListBean listBean : carBean.getList().get(0).getList()) {
                    listBean.setChoice(false);
                }
                carBean.getList().get(0).getList().get(pos).setChoice(true);
                shopAdapter.notifyDataSetChanged();
                choicePos = pos + 1;
            }
        });

        shopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopRecyclerView.setAdapter(shopAdapter);
        clear_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing right away fires onDismiss, which reloads the item details;
                // deleteSuccess reloads them again once the cart is cleared.
                mPresenter.TakeoutdelBuy(userToken, goodDetailBean.getInfo().getStore_id() + "");
                popupWindow.dismiss();
            }
        });
        // A tap on shop_shop_rl closes the popup, which also runs onDismiss.
        shop_shop_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order page for the item's store, the same as the pay button on the
                // page.
                startActivity(new Intent(GoodDetailActivity.this, ConOrderActivity.class).putExtra("id", goodDetailBean.getInfo().getStore_id() + "").putExtra("is_activity", is_activity));
            }
        });
        int height = getWindowManager().getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.7));
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(inflate);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.3f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Shared by both popups: undoes the 0.3 dim and reloads the details so the page counts reflect
     * changes made in the popup.
     */
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
        mPresenter.getTakeoutGoodsInfo(userToken, id);
    }
}
