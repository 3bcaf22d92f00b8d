/*
 * Runs the app's home screen: it binds its views, loads banner slides and a scrolling notice list
 * through the presenter, and sends tile taps to other screens. A camera scan (result code 1004) is
 * parsed into a grade and an encrypt value; grade 2 opens food search, grade 3 fetches course info
 * for a sign-in popup, and grade 4 fetches store info for a payment popup. The encrypt field is
 * shared state: it is kept from the last scan and sent later by the location-based sign-in and by
 * the store payment, so a scan must come first. Presenter results come back through the
 * HomeContract.View callbacks. Each popup dims the activity window, and onDismiss restores it.
 */
package com.example.millennium_student.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.bean.BannerBean;
import com.example.millennium_student.bean.CodeStoreBean;
import com.example.millennium_student.bean.CourseBean;
import com.example.millennium_student.bean.HelpBean;
import com.example.millennium_student.ui.card.CardActivity;
import com.example.millennium_student.ui.food.home.FoodSearchActivity;
import com.example.millennium_student.ui.food.home.food_detail.SearchActivity;
import com.example.millennium_student.ui.home.express.ExpressActivity;
import com.example.millennium_student.ui.home.mvp.HomeContract;
import com.example.millennium_student.ui.home.mvp.HomePresenter;
import com.example.millennium_student.ui.home.part.PartActivity;
import com.example.millennium_student.ui.home.sign.SignActivity;
import com.example.millennium_student.ui.mine.AbsentActivity;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.VerticalScrollTextView;
import com.jiubaisoft.library.base.view.BaseFragment;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, so getSlideList, contentsList, getSignInCourseInfo and the other
 * requests answer through the Success callbacks or fail below, and it is the dismiss listener for
 * both popups.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, PopupWindow.OnDismissListener {


    /**
     * Filled by ButterKnife.bind in onCreateView, which must run before any of these fields is
     * used.
     */
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.home_logo)
    ImageView homeLogo;
    @BindView(R.id.notice)
    ImageView notice;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.notice_text)
    VerticalScrollTextView noticeText;
    @BindView(R.id.notice_rl)
    RelativeLayout noticeRl;
    @BindView(R.id.achievement)
    RelativeLayout achievement;
    @BindView(R.id.security)
    RelativeLayout security;
    @BindView(R.id.kuaidi)
    LinearLayout kuaidi;
    @BindView(R.id.dayin)
    LinearLayout dayin;
    @BindView(R.id.huodong)
    LinearLayout huodong;
    @BindView(R.id.jianzhi)
    LinearLayout jianzhi;
    @BindView(R.id.daka)
    ImageView daka;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * lat and lng hold the last fix as decimal text for sweepCodeSignIn, userToken is read once
     * per view creation, and encrypt is the value from the most recent successful scan.
     */
    private String ads, lng, lat, userToken,encrypt;
    /**
     * popupWindow is the course sign-in popup and storePop is the store payment popup; each is
     * replaced by a new window every time it is shown, and signSuccess closes whichever of them
     * exists.
     */
    private PopupWindow popupWindow, storePop;
    /**
     * Set by courseSuccess just before showCouWindow reads it.
     */
    private CourseBean courseBean;

    /**
     * Created lazily by initLocation on the first sign-in and stopped in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * On a fix with error code 0 it records the coordinates and submits the sign-in. Any other
     * code is only logged. In both cases it then hides the spinner and closes the sign-in popup. A
     * null location does nothing, so the spinner stays.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();//获取纬度
                    double longitude = aMapLocation.getLongitude();//获取经度

                    // The parts are joined with no separator between them.
                    ads = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getPoiName();//获取地址
                    // String concatenation gives the plain double text, e.g. 31.23 becomes
                    // "31.23".
                    lng = aMapLocation.getLongitude() + "";
                    lat = aMapLocation.getLatitude() + "";
                    // The course to sign into is the encrypt value from the grade-3 scan that
                    // opened this popup.
                    mPresenter.sweepCodeSignIn(userToken,encrypt, lat, lng);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
                showProgressbar(false);
                popupWindow.dismiss();
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied against the
        // container.
        View inflate = View.inflate(getContext(), R.layout.fragment_home, null);
        // Binding must come before initView, which uses noticeText.
        ButterKnife.bind(this, inflate);
        userToken = AppUtil.getToken(getActivity());
        initView();
        return inflate;
    }

    private void initView() {
        // Starts the load chain: slides arrive in bannerSuccess, which then requests the notice
        // list that arrives in contentsSuccess.
        mPresenter.getSlideList();
        // The ticker shows one line at a time, animates each change for 200 ms and holds each
        // title for 3000 ms.
        noticeText.setMaxLines(1);
        noticeText.setAnimTime(200);
        noticeText.setTextStillTime(3000);
        noticeText.startAutoScroll();
        noticeText.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every notice item opens the same message screen with type "1", whichever
                // position was tapped.
                startActivity(new Intent(getActivity(),HomeMessageActivity.class).putExtra("type","1"));
            }
        });
    }

    /**
     * A single handler serves ten views and switches on the clicked id; the notice icon opens
     * messages with type "2" and the notice row with type "1".
     */
    @OnClick({R.id.notice, R.id.search, R.id.notice_rl, R.id.achievement, R.id.security, R.id.kuaidi, R.id.dayin, R.id.huodong, R.id.jianzhi, R.id.daka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice:
                startActivity(new Intent(getActivity(),HomeMessageActivity.class).putExtra("type","2"));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.notice_rl:
                startActivity(new Intent(getActivity(),HomeMessageActivity.class).putExtra("type","1"));
                break;
            case R.id.achievement:
                //判断是否授予权限
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
                }else {
                    // Request code 1004 is the one onActivityResult looks for.
                    startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1004);
                }
                break;
            case R.id.security:
                startActivity(new Intent(getActivity(), CardActivity.class));
                break;
            case R.id.kuaidi:
                startActivity(new Intent(getActivity(), ExpressActivity.class));
                break;
            case R.id.dayin:
                // The dayin tile only shows a message; no screen is opened.
                showMessage("功能暂未开启");
                break;
            case R.id.huodong:
                // The huodong tile reuses the food search screen with is_activity set to "1".
                startActivity(new Intent(getActivity(), FoodSearchActivity.class).putExtra("is_activity","1"));
                break;
            case R.id.jianzhi:
                startActivity(new Intent(getActivity(), PartActivity.class));
                break;
            case R.id.daka:
                startActivity(new Intent(getActivity(), SignActivity.class));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result is handled. A missing intent or extras, or a result type that
        // is neither success nor failure, ends silently.
        if (requestCode == 1004) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                // The scan text must hold at least two '&'-separated pairs, each with '='; only
                // the values are read, by position. For example "a=3&b=xyz" gives grade "3" and
                // encrypt "xyz". Any other text is a failed scan.
                String[] split = result.split("&");
                // These length checks come before any index is read. Pairs after the second are
                // ignored, and a value is cut at its first '=', so "a=3&b=x=y" gives encrypt "x".
                if (split.length < 2 || split[0].split("=").length < 2 || split[1].split("=").length < 2) {
                    Toast.makeText(getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    return;
                }
                String grade = split[0].split("=")[1];
                // encrypt is stored before the grade is tested, so a scan with an unhandled grade
                // such as "5" still replaces it but opens nothing.
                encrypt = split[1].split("=")[1];
                if ("2".equals(grade)) {  //视为美食
                    // A food code passes encrypt straight to the search screen as floor_content,
                    // with no server call here.
                    startActivity(new Intent(getActivity(), FoodSearchActivity.class).putExtra("floor_content",encrypt));
                } else if ("3".equals(grade)) {  //视为课程
                    // The answer comes back through courseSuccess, which opens the sign-in popup;
                    // a grade-4 request answers through storeSuccess.
                    mPresenter.getSignInCourseInfo(userToken, encrypt);
                }else if ("4".equals(grade)) {  //视为店铺
                    mPresenter.getQrcodeStoreInfo(userToken, encrypt);
                }
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Toast.makeText(getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void contentsSuccess(HelpBean bean) {
        // Titles keep the order of the server list; an empty list gives the ticker an empty list.
        List<String> list = new ArrayList<>();
        for (HelpBean.ListBean listBean : bean.getList()) {
            list.add(listBean.getTitle());
        }
        noticeText.setTextList(list);
    }

    @Override
    public void bannerSuccess(BannerBean bean) {
        //获取首页通知列表
        mPresenter.contentsList("1", "1", "5");

        List<String> list = new ArrayList<>();
        for (BannerBean.InfoBean infoBean : bean.getInfo()) {
            list.add(infoBean.getImage_uri());
        }
        // No titles are given; the adapter loads list.get(position), so each banner page shows the
        // image URI at the same index.
        banner.setData(list, null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(getActivity()).load(list.get(position)).into((ImageView) view);
            }
        });
        banner.setPageTransformer(Transformer.Default);
    }

    @Override
    public void courseSuccess(CourseBean bean) {
        // Kept in a field because showCouWindow reads the course from it rather than from a
        // parameter.
        this.courseBean = bean;
        showCouWindow();
    }

    @Override
    public void signSuccess(String message) {
        // Both the sign-in and the store payment end here, so both popups are closed; each
        // dismissal also restores the window alpha through onDismiss.
        showMessage(message);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (storePop != null) {
            storePop.dismiss();
        }
    }

    @Override
    public void storeSuccess(CodeStoreBean bean) {
        showStoreWindow(bean);
    }

    @Override
    public void fail(String msg) {
        // Any presenter failure shows a short toast and leaves any open popup as it is.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds a new sign-in popup each time, showing the course name and teacher from courseBean.
     */
    private void showCouWindow() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popup_sign, null);
        TextView sign = inflate.findViewById(R.id.sign);
        TextView signList = inflate.findViewById(R.id.signList);
        TextView classes = inflate.findViewById(R.id.classes);
        TextView name = inflate.findViewById(R.id.name);
        classes.setText(courseBean.getInfo().getName());
        name.setText(courseBean.getInfo().getTeacher_name());
        ImageView close = inflate.findViewById(R.id.close);
        //签到
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without fine location permission the tap only asks for it with request code 1,
                // and no spinner is shown. A grant then starts location from
                // onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,}, 1);
                } else {
                    // The spinner stays up until the location listener receives a non-null fix.
                    showProgressbar(true);
                    initLocation();
                }
            }
        });

        //签到列表
        signList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sign-in list and closes this popup.
                startActivity(new Intent(getActivity(),AbsentActivity.class));
                popupWindow.dismiss();
            }
        });

        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        //实例化PopupWindow
        popupWindow = new PopupWindow(inflate,
                //窗体背景宽度
                ViewGroup.LayoutParams.MATCH_PARENT,
                //窗体背景高度
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set so that closing the popup by any means undoes the dimming applied below.
        popupWindow.setOnDismissListener(this);
        //将布局设置在popupWindow内
        popupWindow.setContentView(inflate);
        //设置popupWindow可获取焦点
        popupWindow.setFocusable(true);
        //设置弹出界面动画style
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);

        // The popup is centred over the bound root view. The activity window is then dimmed to 30%
        // opacity until onDismiss sets it back to 1.0.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Builds a new payment popup from the store's name, address and image; confirm sends the
     * entered amount for the scanned store.
     */
    private void showStoreWindow(CodeStoreBean bean) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popup_store, null);
        ImageView close = inflate.findViewById(R.id.close);
        ImageView img = inflate.findViewById(R.id.img);
        EditText num = inflate.findViewById(R.id.num);
        TextView name = inflate.findViewById(R.id.name);
        TextView address = inflate.findViewById(R.id.address);
        TextView confirm = inflate.findViewById(R.id.confirm);
        name.setText(bean.getInfo().getName());
        address.setText(bean.getInfo().getAddress());
        AppUtil.loadImageCircle(getActivity(),img,bean.getInfo().getImage_uri_str(),30);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount, one that is not a whole number, e.g. "12.5", and a value of 0 or
                // less get the same prompt.
                if (TextUtils.isEmpty(num.getText().toString())) {
                    showMessage("请输入支付金额");
                } else if (!num.getText().toString().matches("\\d{1,9}") || Integer.valueOf(num.getText().toString()) <= 0) {
                    showMessage("请输入支付金额");
                } else {
                    // Uses the encrypt value kept from the grade-4 scan that led to this popup.
                    mPresenter.towardsStorePayment(userToken,encrypt,num.getText().toString());
                }
            }
        });

        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storePop.dismiss();
            }
        });


        //实例化PopupWindow
        storePop = new PopupWindow(inflate,
                //窗体背景宽度
                ViewGroup.LayoutParams.MATCH_PARENT,
                //窗体背景高度
                ViewGroup.LayoutParams.WRAP_CONTENT);
        storePop.setOnDismissListener(this);
        //将布局设置在popupWindow内
        storePop.setContentView(inflate);
        //设置popupWindow可获取焦点
        storePop.setFocusable(true);
        //设置弹出界面动画style
        storePop.setAnimationStyle(R.style.main_menu_animStyle);

        storePop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
    }


    @Override
    public void onDismiss() {
        //恢复窗口透明度
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        getActivity().getWindow().setAttributes(params);

    }

    //初始化定位
    private void initLocation() {
        //初始化client, once: later sign-ins reuse it
        if (mLocationClient == null) mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // Two option objects are applied in turn. This one sets the sign-in purpose and restarts
        // the client. mLocationOption is applied afterwards and the client is started again.
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位场景为签到
         */
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The client was created just above if it was missing, so this test passes unless
        // construction failed.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }


        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single high-accuracy fix, preferring the most recent one.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The scan tile asks for the camera with code 2, and its grant opens the scanner. For the
        // location request (code 1), unless the first result is a denial, location is started. An
        // empty result also starts it.
        if (requestCode == 2) {
            // The camera request needs a non-empty grant; a denial or an empty result does
            // nothing.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1004);
            }
        } else if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Any request code other than 2 lands in this branch or the next one, not only code 1.
            Toast.makeText(getActivity(), "请允许定位权限", Toast.LENGTH_SHORT).show();
        } else {
            initLocation();
        }
    }


    @Override
    public void onDestroy() {
        // The base teardown runs first; stopping the client follows.
        super.onDestroy();
        // A fix still pending when the screen goes is dropped.
        if (mLocationClient != null) mLocationClient.stopLocation();
    }

    @Override
    protected HomePresenter binPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Reloads slides, and through bannerSuccess the notices, from outside the fragment; it does
     * nothing while mPresenter is null.
     */
    public void setContent() {
        if (mPresenter != null) {
            mPresenter.getSlideList();
        }
    }
}
