/*
 * Drives the takeout home screen: it reads the saved token and school, asks the presenter for the
 * index data, and fills a banner, a five-column navigation grid, a horizontal coupon row and a
 * paged store list. Index and store list are chained: each index result in homeSuccess triggers
 * the store list request, and listSuccess replaces or appends rows depending on isRefresh. A
 * school picker popup has its own page counter, flag and list. SchoolSuccess either shows the
 * popup or refreshes it, and an EventBus message carrying the chosen school switches schoolId,
 * reloads the index and closes the popup. The popup dims the window, and onDismiss undoes that and
 * clears popupWindow so the next result builds a fresh one.
 */
package com.example.millennium_student.ui.food.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.FHomeBean;
import com.example.millennium_student.bean.FoodBean;
import com.example.millennium_student.bean.SchoolBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.food.home.adapter.CouAdapter;
import com.example.millennium_student.ui.food.home.adapter.FoodAdapter;
import com.example.millennium_student.ui.food.home.adapter.NavAdapter;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.home.food_detail.SearchActivity;
import com.example.millennium_student.ui.food.home.mvp.FHomeContract;
import com.example.millennium_student.ui.food.home.mvp.FHomePresenter;
import com.example.millennium_student.ui.home.HomeMessageActivity;
import com.example.millennium_student.ui.login.adapter.AddStudentAdapter;
import com.example.millennium_student.utils.MyRecyclerView;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view: the presenter answers through homeSuccess, listSuccess,
 * SchoolSuccess and fail, and the popup reports closing through onDismiss.
 */
public class FoodHomeFragment extends BaseFragment<FHomePresenter> implements FHomeContract.View, PopupWindow.OnDismissListener {
    @BindView(R.id.home_logo)
    ImageView         homeLogo;
    @BindView(R.id.banner)
    XBanner           banner;
    @BindView(R.id.nav_recycle)
    RecyclerView      navRecycle;
    @BindView(R.id.cou_recycle)
    RecyclerView      couRecycle;
    @BindView(R.id.parent)
    RelativeLayout    parent;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Pull layout inside the school popup; it is null until the first popup is built and keeps
     * pointing at the last popup's layout after dismissal, so callbacks only check it for null.
     */
    private TwinklingRefreshLayout refresh1;

    /**
     * Paging state for the store list: page is sent with limit on each store request, and
     * isRefresh tells listSuccess whether to replace or append.
     */
    private int  page  = 1;
    private int  limit = 20;
    private boolean isRefresh = true;
    /**
     * Separate paging state for the school picker, used by the getSchoolList calls and read back
     * in SchoolSuccess.
     */
    private int  page1  = 1;
    private int  limit1 = 20;
    private boolean isRefresh1 = true;

    @BindView(R.id.school_text)
    TextView          schoolText;
    @BindView(R.id.notice)
    ImageView         notice;
    @BindView(R.id.recyclerView)
    MyRecyclerView    recyclerView;
    @BindView(R.id.search)
    RelativeLayout    search;
    @BindView(R.id.nes_view)
    NestedScrollView  nesView;
    /**
     * Backing rows of the store list; the adapter is built on this instance and refreshed with
     * notifyDataSetChanged after each change.
     */
    private List<FoodBean.ListBean> list;
    private FoodAdapter adapter;
    private String      userToken;
    /**
     * Starts from the saved preference and is replaced in memory by onMessage when another school
     * is picked.
     */
    private String      schoolId;
    private String      schoolName;
    /**
     * Holds school rows across pages; it is handed to the popup adapter, so SchoolSuccess edits it
     * in place rather than reassigning it.
     */
    private List<SchoolBean.ListBean> schoolList;
    private AddStudentAdapter addStudentAdapter;
    /**
     * Non-null only while the picker is showing; SchoolSuccess uses it to choose between updating
     * the popup and creating a new one.
     */
    private PopupWindow  popupWindow;
    @BindView(R.id.school_ll)
    LinearLayout         schoolLl;
    @BindView(R.id.top_rl)
    RelativeLayout top_rl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_food_home, null);
        ButterKnife.bind(this, view);
        // Both run after ButterKnife.bind because they use the bound views.
        initView();
        initRefresh();
        return view;
    }

    private void initView() {
        // Each value defaults to an empty string when nothing was saved and is passed to the
        // presenter as it is.
        userToken = (String) SPUtils.get(getContext(), "userToken", "");
        schoolId = (String) SPUtils.get(getContext(), "schoolId", "");
        schoolName = (String) SPUtils.get(getContext(), "schoolName", "");
        schoolText.setText(schoolName);
        list = new ArrayList<>();
        adapter = new FoodAdapter(getContext(), list);
        adapter.setType("1");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object object) {
                // Stores whose is_do_business value is "0" ignore taps; any other value opens the
                // detail screen with the store id as a string.
                if ("0".equals(list.get(pos).getIs_do_business())){
                    return;
                }
                startActivity(new Intent(getActivity(),FoodDetailActivity.class)
                        .putExtra("id",""+list.get(pos).getId()));
            }
        });
        schoolList = new ArrayList<>();
        // This is paired with unregister in onDestroyView. EventBus throws if a subscriber
        // registers twice, so this must run once per view.
        EventBus.getDefault().register(this);
        // First load; the store list request follows from homeSuccess, not from here.
        mPresenter.getTakeoutIndex(userToken, schoolId);
        // Waits for the first layout so the banner has a measured height before the scroll
        // listener is attached.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int imageHeight;

            @Override
            public void onGlobalLayout() {
                // 移除我们创建的监听，以免重复触发
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取banner的高度
                imageHeight = banner.getHeight();
                nesView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // scrollY is the new vertical scroll offset. At 160 px or less the top bar uses
                        // top_color, and past that it uses theme_color.
                        if (scrollY <= 160)
                        {
                            // For example, scrollY 100 keeps top_color and 161 switches to
                            // theme_color; the background is set on every scroll event, not only
                            // when the threshold is crossed.
                            top_rl.setBackgroundResource(R.color.top_color);
                        }
                        else
                        {
                            top_rl.setBackgroundResource(R.color.theme_color);
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.car, R.id.back, R.id.notice, R.id.search,R.id.school_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car:
                startActivity(new Intent(getActivity(),CarActivity.class));
                break;
            case R.id.back:
                // Finishes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.notice:
                startActivity(new Intent(getActivity(), HomeMessageActivity.class)
                        .putExtra("type","2"));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
            case R.id.school_ll:
                // Opening the picker asks for page 1 again with an empty search keyword.
                page1 = 1;
                isRefresh1 = true;
                mPresenter.getSchoolList(userToken, "" + page1, "" + limit1, "");
                break;
        }
    }


    private void initRefresh() {
        refresh.setBottomView(new LoadBottomView(getActivity()));
        refresh.setHeaderView(new RefreshHeadView(getActivity()));
        // Pull-down and pull-up both re-request the index rather than the store list; homeSuccess
        // then asks for the store list with the updated page and also rebuilds the grid, coupons
        // and banner each time.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                mPresenter.getTakeoutIndex(userToken, schoolId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after the first page, page becomes 2 and isRefresh false, so
                // listSuccess appends the rows fetched with page 2 and limit 20.
                page++;
                isRefresh = false;
                mPresenter.getTakeoutIndex(userToken, schoolId);
            }
        });
    }

    @Override
    public void homeSuccess(final FHomeBean bean) {
        // Issues the store list request first, using the page and isRefresh left by whichever path
        // triggered this index load.
        mPresenter.getTakeoutStoreList(userToken, schoolId, "" + page, "" + limit);
        // These local adapters shadow the fields of the same name; a fresh nav adapter and a fresh
        // coupon adapter are made on every index result.
        NavAdapter adapter = new NavAdapter(getContext(), bean.getMain_navs());
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object object) {
                // A nav entry's url value is sent as the category_id extra.
                startActivity(new Intent(getActivity(),FoodSearchActivity.class)
                        .putExtra("category_id",""+bean.getMain_navs().get(pos).getUrl()));
            }
        });
        // Five columns, so ten nav entries fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        navRecycle.setLayoutManager(manager);
        navRecycle.setAdapter(adapter);

        CouAdapter adapter1 = new CouAdapter(getContext(), bean.getCoupon());
        adapter1.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object object) {
                // Coupon taps open the store detail screen, using the coupon's url as the id
                // extra.
                startActivity(new Intent(getActivity(),FoodDetailActivity.class)
                        .putExtra("id",""+bean.getCoupon().get(pos).getUrl()));
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        couRecycle.setLayoutManager(manager1);
        couRecycle.setAdapter(adapter1);

        // Collects slide image addresses in order; the banner's position indexes into this list
        // when Glide loads each page.
        final List<String> list = new ArrayList<>();
        for (FHomeBean.SlidesBean bean2 : bean.getSlides()) {
            list.add(bean2.getImage_uri());
        }
        banner.setData(list, null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(FoodHomeFragment.this.getActivity()).load(list.get(position)).into((ImageView) view);
            }
        });
        banner.setPageTransformer(Transformer.Default);

    }

    @Override
    public void listSuccess(FoodBean bean) {
        // Both spinners are stopped because this result answers either a refresh or a load-more.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // A refresh replaces all rows; a load-more keeps them and adds the new page at the end.
        if (isRefresh) {
            list.clear();
            list.addAll(bean.getList());

        } else {
            list.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void SchoolSuccess(List<SchoolBean.ListBean> bean) {
        // isRefresh1 is true for the first page and for searches, and false after the picker's
        // load-more.
        if (isRefresh1) {
            schoolList.clear();
            schoolList.addAll(bean);

        } else {
            schoolList.addAll(bean);
        }
        // An open popup already shows schoolList, so a notify is enough; otherwise the popup is
        // created with the school title, which also turns on its search row.
        if (popupWindow != null ) {
            addStudentAdapter.notifyDataSetChanged();

        } else {
            showPopupWindow("请选择学校", schoolList);

        }
        // refresh1 is null before the first popup exists, for example on the very first school
        // request.
        if (refresh1 != null) {
            refresh1.finishRefreshing();
            refresh1.finishLoadmore();
        }
    }


    @Override
    public void fail(String msg) {
        // The picker's spinners are stopped too, since its school list request may have failed.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        if (refresh1 != null) {
            refresh1.finishRefreshing();
            refresh1.finishLoadmore();
        }
        showMessage(msg);
    }

    @Override
    protected FHomePresenter binPresenter() {
        return new FHomePresenter(this);
    }


    @Subscribe
    public void onMessage(final SchoolBean.ListBean bean) {
        schoolText.setText(bean.getName());
        schoolId = "" + bean.getId();
        page = 1;
        isRefresh = true;
        mPresenter.getTakeoutIndex(userToken, schoolId);
        popupWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    private void showPopupWindow(final String titleText,
                                 final List<SchoolBean.ListBean> list) {
        // Inflated with no parent because the PopupWindow supplies the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_add_stu, null);
        TextView title = view.findViewById(R.id.title);
        // This search is the popup's button and shadows the search field bound from the screen.
        TextView search = view.findViewById(R.id.search);
        RelativeLayout search_rl = view.findViewById(R.id.search_rl);
        final EditText searchEdit = view.findViewById(R.id.searchEdit);
        title.setText(titleText);
        refresh1 = view.findViewById(R.id.refresh);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        addStudentAdapter = new AddStudentAdapter(getActivity(), list);
        recyclerView.setAdapter(addStudentAdapter);
        // The search row is shown only for the school prompt title; other titles hide it and make
        // refresh and load-more in the popup do nothing but stop their spinners.
        if ("请选择学校".equals(titleText)) {
            search_rl.setVisibility(View.VISIBLE);
        } else {
            search_rl.setVisibility(View.GONE);
        }

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search restarts from page 1 and replaces the list with matches for the typed
                // keyword.
                page1 = 1;
                isRefresh1 = true;
                mPresenter.getSchoolList(userToken, "" + page1, "" + limit1, searchEdit.getText().toString());
            }
        });

        // Popup height is 70% of the display height, truncated: a display 2000 px tall gives 1400
        // px.
        int height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The fragment listens for dismissal so it can restore the window alpha and clear
        // popupWindow.
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(view);
        // 设置可聚集（获取焦点否则无法响应popupWindow中的组件）
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle); // 设置动画
        // 显示在parent底部(后两个参数控制偏移量)
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        // These listeners read the current search text on every pull, so paging keeps the active
        // keyword.
        refresh1.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if ("请选择学校".equals(titleText)) {
                    page1 = 1;
                    isRefresh1 = true;
                    mPresenter.getSchoolList(userToken, "" + page1, "" + limit1, searchEdit.getText().toString());
                } else {
                    refresh1.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if ("请选择学校".equals(titleText)) {
                    // Load-more asks for the next page with the same keyword, and isRefresh1 false
                    // makes SchoolSuccess append it.
                    page1++;
                    mPresenter.getSchoolList(userToken, "" + page1, "" + limit1, searchEdit.getText().toString());
                    isRefresh1 = false;
                } else {
                    refresh1.finishLoadmore();
                }
            }
        });

        //设置背景半透明
        WindowManager.LayoutParams params1 = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity behind the popup; onDismiss sets it back
        // to 1.
        params1.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params1);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
        // Clearing the field makes the next SchoolSuccess build a new popup instead of notifying
        // the old adapter.
        popupWindow = null;
    }
}
