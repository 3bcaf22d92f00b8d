/*
 * Shows the goods of one shop that match a search text passed in the intent, and lets the user add
 * or remove them from a takeout cart, pick a spec in a popup, or review the cart in a second
 * popup. Each cart change is a presenter TakeoutaddBuy call whose reply arrives in addSuccess. The
 * caller first sets the shared fields addType, isJia, position, sku_pos or shopBean, and
 * addSuccess reads them to decide which local count to adjust. Cart-row changes from the cart
 * popup arrive over EventBus and are applied only while isThis is "1". Dismissing either popup
 * restores the window brightness and reloads the list, which also refetches the cart totals.
 */
package com.example.millennium_student.ui.food.home.food_detail;

import android.content.Intent;
import android.os.Bundle;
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

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.ui.food.home.ConOrderActivity;
import com.example.millennium_student.ui.food.home.food_detail.adapter.GoodAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.ShopAdapter;
import com.example.millennium_student.ui.food.home.food_detail.adapter.SkuAdapter;
import com.example.millennium_student.ui.food.home.food_detail.mvp.GoodSContract;
import com.example.millennium_student.ui.food.home.food_detail.mvp.GoodSPresenter;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the adapter's plus, minus and spec tap listener, and as the
 * dismiss listener shared by both popups.
 */
public class GoodSearchActivity extends BaseActivity<GoodSPresenter> implements GoodSContract.View, GoodAdapter.onNumClickLis, PopupWindow.OnDismissListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.search_edit)
    TextView searchEdit;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.shop_rl)
    RelativeLayout shopRl;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.parent)
    RelativeLayout parent;
    private String userToken;
    private GoodAdapter adapter;
    private List<FoodListBean.ListBean> list;
    private String schoolId;
    /**
     * Shop id from the intent, passed to every presenter call that loads or changes the cart.
     */
    private String id;
    /**
     * "1" makes listSuccess request buy amount type "2"; any other value requests type "1". It is
     * also forwarded to the detail and order screens.
     */
    private String is_activity;
    /**
     * Direction of the pending change: true means the request sent +1, false means -1. addSuccess
     * applies the same sign locally.
     */
    private boolean isJia;
    /**
     * Row in list that the pending "list" or "sku" change refers to.
     */
    private int position;
    /**
     * Picks the addSuccess branch: "shop" for cart-popup events, "sku" for the spec popup, and
     * anything else (set to "list") for plain list rows.
     */
    private String addType;
    private TextView sku_price,sku_num;
    private ShopAdapter shopAdapter;
    private PopupWindow sku_pop;
    private PopupWindow popupWindow;
    private String skuId;
    /**
     * Index of the chosen spec within the current row's sku list, kept in step with skuId.
     */
    private int sku_pos;
    /**
     * Last cart-row event received, read by addSuccess for its pos, posChild and direction.
     */
    private FoodListBean.ListBean shopBean;
    /**
     * "1" while this screen is resumed, "0" after a goods detail is opened, so cart events sent
     * while another screen is in front are ignored here.
     */
    private String isThis;
    /**
     * Latest totals; showPopupWindow reads them, so numSuccess or addSuccess must have run before
     * the cart popup opens.
     */
    private FoodCarBean foodCarBean;
    private FoodCarBean1 carBean;//购物车数据
    private TextView shop_all_num,shop_all_price;
    /**
     * 1-based index of the chosen entry in carBean's first group, sent as the last argument of
     * every TakeoutaddBuy call; 1 picks the first entry.
     */
    private int choicePos=1;
    private String searchText;
    @Override
    public GoodSPresenter binPresenter() {
        return new GoodSPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_search);
        ButterKnife.bind(this);
        initView();
        // Registered only after initView, so onMessage never runs before the fields it uses are
        // set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isThis = "1";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Stored values default to an empty string when absent.
        userToken = (String) SPUtils.get(this, "userToken", "");
        schoolId = (String) SPUtils.get(this, "schoolId", "");
        id=getIntent().getStringExtra("id");
        is_activity=getIntent().getStringExtra("is_activity");
        searchText=getIntent().getStringExtra("data");
        searchEdit.setText(searchText);
        // The same list instance is given to the adapter, so listSuccess refills it in place
        // instead of replacing it.
        list=new ArrayList<>();
        adapter=new GoodAdapter(this,list);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                startActivity(new Intent(GoodSearchActivity.this,GoodDetailActivity.class)
                        .putExtra("id",list.get(position).getId()+"")
                        .putExtra("is_activity",is_activity));
                // Blocks onMessage until onResume runs again on return from the detail screen.
                isThis="0";
            }
        });
        adapter.setOnNumClickLis(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Initial load; listSuccess then chains the cart totals request.
        mPresenter.getTakeoutGoodsList(userToken,id,searchText);
    }
    @Subscribe
    public void onMessage(FoodListBean.ListBean bean){
        if ("1".equals(isThis)){
            shopBean=bean;
            addType="shop";
            // The event carries its own 0-based group position, so pos 0 is sent as "1", matching
            // the 1-based choicePos convention.
            if (bean.isJia()){
                mPresenter.TakeoutaddBuy(userToken,bean.getId()+"",bean.getGoods_sku_id(),"1",(bean.getPos()+1)+"");
            }else {
                mPresenter.TakeoutaddBuy(userToken,bean.getId()+"",bean.getGoods_sku_id(),"-1",(bean.getPos()+1)+"");
            }
        }
    }
    @Override
    public void listSuccess(FoodListBean bean) {
        // Totals are refetched after every list load, so each reload (onDismiss, deleteSuccess)
        // also refreshes the bottom bar.
        if ("1".equals(is_activity)){
            mPresenter.getTakeoutBuyAmount(userToken,id,"2");
        }else {
            mPresenter.getTakeoutBuyAmount(userToken,id,"1");
        }
        list.clear();
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void numSuccess(FoodCarBean foodCarBean) {
        // Kept so the cart popup can show these totals when it opens.
        this.foodCarBean=foodCarBean;
        allNum.setText(foodCarBean.getAll_num()+"");
        allPrice.setText("¥"+foodCarBean.getAll_price());
    }

    @Override
    public void addSuccess(FoodCarBean bean) {
        foodCarBean=bean;
        // The main bar totals are not set in this branch; dismissing the popup reloads the list,
        // and listSuccess refetches them.
        if ("shop".equals(addType)){
            if (popupWindow!=null){
                shop_all_num.setText(bean.getAll_num()+"");
                shop_all_price.setText("¥"+bean.getAll_price());
                // The count edited is the item at posChild inside group pos of the cart's first
                // section, mirroring the server change locally.
                if (shopBean.isJia()){
                    carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket()
                            .get(shopBean.getPosChild()).setBuy_num(carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket()
                    .get(shopBean.getPosChild()).getBuy_num()+1);
                }else {
                    // A count of 1 would drop to 0, so the cart list is reloaded instead and
                    // carSuccess refreshes the popup or dismisses it when the cart is empty; for
                    // example, 3 minus one becomes 2 locally, but 1 minus one triggers the reload.
                    if (carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket()
                            .get(shopBean.getPosChild()).getBuy_num()==1){
                        mPresenter.getTakeoutBuyList(userToken,id,"1");
                    }else {
                        carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket()
                                .get(shopBean.getPosChild()).setBuy_num(carBean.getList().get(0).getList().get(shopBean.getPos()).getPocket()
                        .get(shopBean.getPosChild()).getBuy_num()-1);
                    }
                }
                shopAdapter.notifyDataSetChanged();
            }
        }else if ("sku".equals(addType)){
            // The spec popup changes the bottom bar totals and the count of spec sku_pos in row
            // position, then echoes that count in the popup.
            allNum.setText(bean.getAll_num()+"");
            allPrice.setText("¥"+bean.getAll_price());
            if (isJia){
                list.get(position).getSku().get(sku_pos).setBuy_num(list.get(position).getSku().get(sku_pos).getBuy_num()+1);
            }else {
                list.get(position).getSku().get(sku_pos).setBuy_num(list.get(position).getSku().get(sku_pos).getBuy_num()-1);
            }
            sku_num.setText(""+list.get(position).getSku().get(sku_pos).getBuy_num());
        }else {
            // "list" path: adjusts the row's own count by one and redraws the whole list.
            allNum.setText(bean.getAll_num()+"");
            allPrice.setText("¥"+bean.getAll_price());
            if (isJia){
                list.get(position).setBuy_num(list.get(position).getBuy_num()+1);
            }else {
                list.get(position).setBuy_num(list.get(position).getBuy_num()-1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void carSuccess(FoodCarBean1 carBean) {
        this.carBean=carBean;
        // Reached both from the shop button and from the reload after a count hits zero.
        if (this.carBean.getList().size()==0){ // 购物车数据没有的时候
            if (popupWindow!=null){
                popupWindow.dismiss();
            }
        }else {
            // Clamps a stale selection; with 3 entries and choicePos 4 it falls back to 1.
            if (choicePos>carBean.getList().get(0).getList().size()){
                choicePos=1;
            }
            // Clears every flag and sets only index choicePos-1, so exactly one entry shows as
            // chosen.
            for (int i = 0; i <this.carBean.getList().get(0).getList().size() ; i++) {
                this.carBean.getList().get(0).getList().get(i).setChoice(false);
                if (i==choicePos-1){
                    this.carBean.getList().get(0).getList().get(i).setChoice(true);
                }
            }
            // An open popup keeps its views and only gets the new rows; otherwise the popup is
            // built from scratch.
            if (popupWindow!=null&&popupWindow.isShowing()){
                shopAdapter.setList(carBean.getList().get(0).getList());
            }else {
                showPopupWindow();
            }

        }
    }

    @Override
    public void deleteSuccess(String data) {
        showMessage(data);
        // Reload after the cart is cleared, so row counts drop back.
        mPresenter.getTakeoutGoodsList(userToken,id,searchText);
    }

    @Override
    public void fail(String data) {
        showMessage(data);
    }


    @OnClick({R.id.back,R.id.search_edit, R.id.shop_rl, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_edit:
                startActivity(new Intent(this,SearchActivity.class));
                break;
            case R.id.shop_rl:
                // Only fetches the cart; carSuccess opens the popup when the reply has entries.
                mPresenter.getTakeoutBuyList(userToken,id,"1");
                break;
            case R.id.pay:
                // Emptiness is judged from the text shown in the bar, which numSuccess and
                // addSuccess keep updated.
                if ("0".equals(allNum.getText().toString())){
                    showMessage("请先添加商品");
                    return;
                }
                startActivity(new Intent(this,ConOrderActivity.class)
                        .putExtra("id",id)
                        .putExtra("is_activity",is_activity));
                break;
        }
    }

    @Override
    public void onJiaClick(int position) {
        // Fields are set before the request so addSuccess applies +1 to this row when the reply
        // arrives.
        addType="list";
        isJia=true;
        this.position=position;
        // An empty sku id is sent for goods added without choosing a spec.
        mPresenter.TakeoutaddBuy(userToken,list.get(position).getId()+"","","1",choicePos+"");
    }

    @Override
    public void onJianClick(int position) {
        // Same as onJiaClick, but sends -1 and marks the change as a decrement.
        addType="list";
        isJia=false;
        this.position=position;
        mPresenter.TakeoutaddBuy(userToken,list.get(position).getId()+"","","-1",choicePos+"");

    }

    @Override
    public void onSkuClick(int position) {
        // position is set right after the popup opens. Its plus and minus buttons can only be
        // tapped later, so the "sku" reply reads the right row.
        showSkuWindow(list.get(position));
        this.position=position;
    }

    /**
     * Expects the goods to have at least one spec, since it reads the first one unconditionally.
     */
    private void showSkuWindow(FoodListBean.ListBean bean) {
        View view= LayoutInflater.from(this).inflate(R.layout.popup_sku,null);
        TextView good_name=view.findViewById(R.id.good_name);
        // Kept in fields so the "sku" branch of addSuccess can update the count after the popup
        // opens.
        sku_price=view.findViewById(R.id.sku_price);
        sku_num=view.findViewById(R.id.num);
        ImageView  jia=view.findViewById(R.id.jia);
        ImageView jian=view.findViewById(R.id.jian);
        RecyclerView recyclerView1=view.findViewById(R.id.sku_recycle);
        good_name.setText(bean.getGoods_name());
        // The first spec starts out selected, and skuId and sku_pos match it until another spec
        // is tapped.
        sku_price.setText("¥"+bean.getSku().get(0).getSale_price());
        sku_num.setText(bean.getSku().get(0).getBuy_num()+"");
        skuId=bean.getSku().get(0).getId()+"";
        sku_pos=0;
        bean.getSku().get(0).setChoice(true);
        SkuAdapter skuAdapter=new SkuAdapter(this,bean.getSku());
        GridLayoutManager manager=new GridLayoutManager(this,3);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setAdapter(skuAdapter);
        skuAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                skuId=bean.getSku().get(position).getId()+"";
                sku_pos=position;
                sku_price.setText("¥"+bean.getSku().get(position).getSale_price());
                sku_num.setText(bean.getSku().get(position).getBuy_num()+"");
                // Clears every choice flag before setting the tapped one, so only one spec is
                // highlighted.
                for (FoodListBean.ListBean.SkuBean skuBean : bean.getSku()) {
                    skuBean.setChoice(false);
                }
                bean.getSku().get(position).setChoice(true);
                skuAdapter.notifyDataSetChanged();
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addType="sku";
                isJia=true;
                // Sends the currently chosen spec id with +1; the reply's count goes to sku_pos of
                // the row saved in position.
                mPresenter.TakeoutaddBuy(userToken,bean.getId()+"",skuId,"1",choicePos+"");
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addType="sku";
                isJia=false;
                mPresenter.TakeoutaddBuy(userToken,bean.getId()+"",skuId,"-1",choicePos+"");
            }
        });
        // The popup is 80% of the display width, for example 864 px on a 1080 px screen.
        Display display = this.getWindowManager().getDefaultDisplay();
        int width=display.getWidth();
        sku_pop=new PopupWindow(view,(int)(width*0.8),ViewGroup.LayoutParams.WRAP_CONTENT);
        // onDismiss restores the alpha set below and reloads the list.
        sku_pop.setOnDismissListener(this);
        sku_pop.setContentView(view);
        sku_pop.setFocusable(true);
        sku_pop.setAnimationStyle(R.style.main_menu_animStyle);
        sku_pop.showAtLocation(parent, Gravity.CENTER,0,0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Dims the activity window behind the popup to 30% opacity.
        attributes.alpha=0.3f;
        getWindow().setAttributes(attributes);
    }
    /**
     * Builds the cart popup from carBean's first section; carSuccess must have stored carBean
     * first.
     */
    private void showPopupWindow() {
        View view= LayoutInflater.from(this).inflate(R.layout.popup_shop,null);
        RelativeLayout shop_rl=view.findViewById(R.id.shop_shop_rl);
        LinearLayout clear=view.findViewById(R.id.clear_shop);
        // Kept in fields so the "shop" branch of addSuccess can refresh the popup totals.
        shop_all_num=view.findViewById(R.id.shop_all_num);
        shop_all_price=view.findViewById(R.id.shop_all_price);
        TextView pay=view.findViewById(R.id.pay);
        RecyclerView recyclerView=view.findViewById(R.id.shop_recyclerView);
        shop_all_num.setText(foodCarBean.getAll_num()+"");
        shop_all_price.setText("¥ "+foodCarBean.getAll_price());
        shopAdapter=new ShopAdapter(this,carBean.getList().get(0).getList());
        shopAdapter.setIs_activity(is_activity);
        shopAdapter.setOnKouClick(new ShopAdapter.onKouClick() {
            @Override
            public void onKouClick(int i) {
                for (FoodCarBean1.ListBeanX.ListBean listBean : carBean.getList().get(0).getList()) {
                    listBean.setChoice(false);
                }
                carBean.getList().get(0).getList().get(i).setChoice(true);
                shopAdapter.notifyDataSetChanged();
                // Later plus and minus taps send this entry's 1-based index; tapping the second
                // entry (i = 1) sets choicePos to 2.
                choicePos=i+1;

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopAdapter);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing right away runs onDismiss, which reloads the goods list; deleteSuccess
                // reloads it again once the cart is cleared.
                mPresenter.TakeoutdelBuy(userToken,id);
                popupWindow.dismiss();
            }
        });
        shop_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the popup's own cart button closes it, which also reloads the list
                // through onDismiss.
                popupWindow.dismiss();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the popup's own total text rather than the bottom bar.
                if ("0".equals(shop_all_num.getText().toString())){
                    showMessage("请先添加商品");
                    return;
                }
                startActivity(new Intent(GoodSearchActivity.this,ConOrderActivity.class)
                        .putExtra("id",id)
                        .putExtra("is_activity",is_activity));
            }
        });
        Display display = this.getWindowManager().getDefaultDisplay();

        int height=display.getHeight();
        // Full width and 70% of the display height, for example 1400 px on a 2000 px tall screen,
        // anchored to the bottom.
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,(int)(height*0.7));
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha=0.3f;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha=1f;
        getWindow().setAttributes(attributes);
        mPresenter.getTakeoutGoodsList(userToken,id,searchText);
    }
}
