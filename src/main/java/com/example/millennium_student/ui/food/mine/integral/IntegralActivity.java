/*
 * Runs the points screen: the member's avatar, name and points, banner slides, a seven-column
 * sign-in grid, category tabs and a paged two-column goods grid. Setup asks the presenter for
 * categories, and each resume asks for the sign record, whose reply in success fills the header,
 * banner and grid. cateSuccess builds the tabs and sends the first goods request. Pull-down,
 * load-more and tab clicks all call goods with the shared page, typeId and isRefresh fields.
 * goodSuccess then replaces or appends rows in the list the adapter shares.
 */
package com.example.millennium_student.ui.food.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.IngTypeBean;
import com.example.millennium_student.bean.InteBean;
import com.example.millennium_student.bean.IntegGoodBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.food.mine.integral.adapter.IntDateAdapter;
import com.example.millennium_student.ui.food.mine.integral.adapter.IntGoodAdapter;
import com.example.millennium_student.ui.food.mine.integral.adapter.IntTypeAdapter;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntegralContract;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntegralPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity<IntegralPresenter> implements IntegralContract.View {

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
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.date_recycle)
    RecyclerView dateRecycle;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.mingxi)
    LinearLayout mingxi;
    @BindView(R.id.order)
    LinearLayout order;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;


    /**
     * One-based page number, sent as a string together with limit, which asks for 20 goods per
     * page.
     */
    private int page = 1;
    private String limit = "20";
    private String userToken;
    private List<IngTypeBean.ListBean> typeList;
    private IntGoodAdapter goodAdapter;
    /**
     * The same instance is handed to IntGoodAdapter, so it is only cleared and refilled in place,
     * never reassigned; the item click handler looks ids up in it by position.
     */
    private List<IntegGoodBean.ListBean> list;
    /**
     * True makes the next goods reply replace the list, false makes it append; fail also reads it
     * to decide whether to roll page back.
     */
    private boolean isRefresh = true;
    /**
     * Category id sent with every goods request; the synthetic first tab carries id 0.
     */
    private String typeId = "0";

    @Override
    public IntegralPresenter binPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initView();
        initRefresh();
    }

    private void initView() {
        userToken = AppUtil.getToken(IntegralActivity.this);
        // Goods are not requested here: cateSuccess sends the first goods request once the
        // categories arrive.
        mPresenter.category(userToken, "");
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        list = new ArrayList<>();
        // The adapter gets the default display's width in pixels.
        goodAdapter = new IntGoodAdapter(IntegralActivity.this, list, display.getWidth());
        goodAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The tapped good's numeric id travels to the detail screen as a string extra
                // named "id".
                startActivity(new Intent(IntegralActivity.this, IntDetailActivity.class).putExtra("id", "" + list.get(position).getId()));
            }
        });
        goodsRecycler.setLayoutManager(new GridLayoutManager(IntegralActivity.this, 2));
        goodsRecycler.setAdapter(goodAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only once, so points and the sign-in grid are reloaded
        // whenever the screen comes back into view.
        mPresenter.sign_record(userToken);
    }

    private void initRefresh() {

        refresh.setBottomView(new LoadBottomView(IntegralActivity.this));
        refresh.setHeaderView(new RefreshHeadView(IntegralActivity.this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                mPresenter.goods(userToken, typeId, "2", limit, "" + page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, fail steps it back, e.g. a
                // failed load of page 3 leaves page at 2 so the next load-more asks for 3 again.
                page++;
                isRefresh = false;
                mPresenter.goods(userToken, typeId, "2", limit, "" + page);
            }
        });
    }

    @OnClick({R.id.back, R.id.mingxi, R.id.order,R.id.sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mingxi:
                startActivity(new Intent(IntegralActivity.this,IntListActivity.class));
                break;
            case R.id.order:
                startActivity(new Intent(IntegralActivity.this,IntOrderActivity.class));
                break;

            case R.id.sign:
                // On success, SignSuccess re-requests the sign record, so points and grid update
                // after signing in.
                mPresenter.sign_in(userToken,"");
                break;
        }
    }

    @Override
    public void success(InteBean bean) {
        Glide.with(IntegralActivity.this)
                .load(bean.getMember().getImage_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img);
        name.setText(bean.getMember().getNickname());
        num.setText(bean.getMember().getPoints() + "");

        // This local list holds only banner image URLs and hides the goods field of the same name
        // inside this method.
        final List<String> list = new ArrayList<>();
        for (InteBean.SlidesBean b : bean.getSlides()) {
            list.add(b.getImage_uri());
        }
        banner.setData(list, null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                // position indexes the URL list built above, which has one entry per slide.
                Glide.with(IntegralActivity.this).load(list.get(position)).into((ImageView) view);
            }
        });

        banner.setPageTransformer(Transformer.Default);

        IntDateAdapter dateAdapter = new IntDateAdapter(IntegralActivity.this, bean.getList());
        // Seven columns, so the sign-in date items wrap into rows of seven.
        dateRecycle.setLayoutManager(new GridLayoutManager(IntegralActivity.this, 7));
        dateRecycle.setAdapter(dateAdapter);
    }


    @Override
    public void SignSuccess(String msg) {
        showMessage(msg);
        mPresenter.sign_record(userToken);
    }

    @Override
    public void cateSuccess(IngTypeBean bean) {
        // The tab list is rebuilt on each reply, with an "all goods" entry of id 0 at the front
        // that starts out selected.
        typeList = new ArrayList<>();
        IngTypeBean.ListBean typeBean = new IngTypeBean.ListBean();
        typeBean.setName("全部商品");
        typeBean.setChoice(true);
        typeBean.setId(0);
        typeList.add(typeBean);
        typeList.addAll(bean.getList());
        IntTypeAdapter intTypeAdapter = new IntTypeAdapter(IntegralActivity.this, typeList);
        typeRecycler.setLayoutManager(new LinearLayoutManager(IntegralActivity.this, LinearLayoutManager.HORIZONTAL, false));
        typeRecycler.setAdapter(intTypeAdapter);

        intTypeAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Single selection: every tab is cleared, then only the tapped one is marked, and
                // the adapter redraws all tabs.
                for (IngTypeBean.ListBean b : typeList) {
                    b.setChoice(false);
                }
                typeList.get(position).setChoice(true);
                intTypeAdapter.notifyDataSetChanged();
                // Stored so later pull-down and load-more requests stay in the chosen category;
                // the page is reset to 1 with replace mode.
                typeId=typeList.get(position).getId()+"";

                page=1;
                isRefresh=true;
                mPresenter.goods(userToken,typeId,"2",limit,""+page);
            }
        });

        // Loads the first goods page at startup; this call passes an empty category string instead
        // of typeId.
        mPresenter.goods(userToken, "", "2", limit, "" + page);
    }

    @Override
    public void goodSuccess(IntegGoodBean bean) {
        refresh.finishLoadmore();
        refresh.finishRefreshing();
        // On refresh, e.g. 20 rows shown and 20 arriving, the list ends with 20; on load-more it
        // ends with 40.
        if (isRefresh) {
            list.clear();
            list.addAll(bean.getList());
        } else {
            list.addAll(bean.getList());
        }
        // The page is in, so a later failure, e.g. of a sign-in, steps no page back.
        isRefresh = true;
        goodAdapter.notifyDataSetChanged();
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void fail(String msg) {
        // Stops both spinners so the user can pull or load more again after an error; a failed
        // load-more's page is asked again next time.
        refresh.finishLoadmore();
        refresh.finishRefreshing();
        if (!isRefresh) page--;
        showMessage(msg);
    }
}
