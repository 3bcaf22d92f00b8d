/*
 * Runs the registration screen, which collects a name, phone, SMS code, password and its
 * confirmation, a school, and either a student/staff number or an ID number, then passes them to
 * the presenter. A school picker pages its list through the presenter: SchoolSuccess fills the
 * shared schoolList and either opens the popup or refreshes its adapter, and pull-to-refresh,
 * load-more and search all feed the same callback. A chosen school comes back as an EventBus event
 * to onMessage. popupWindow is non-null only while the popup is open and is cleared in onDismiss.
 * EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.example.millennium_student.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.SchoolBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.login.adapter.AddStudentAdapter;
import com.example.millennium_student.ui.login.mvp.RegisterContract;
import com.example.millennium_student.ui.login.mvp.RegisterPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.CountDownTimerUtils;
import com.example.millennium_student.utils.LogUtils;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, PopupWindow.OnDismissListener {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.code)
    EditText codeEdit;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_yes)
    EditText passwordYes;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.code_line)
    TextView codeLine;
    @BindView(R.id.code_login)
    LinearLayout codeLogin;
    @BindView(R.id.password_text)
    TextView passwordText;
    @BindView(R.id.password_line)
    TextView passwordLine;
    @BindView(R.id.password_login)
    LinearLayout passwordLogin;
    @BindView(R.id.school_text)
    TextView schoolText;
    @BindView(R.id.sno)
    EditText sno;
    @BindView(R.id.parent)
    LinearLayout parent;

    @BindView(R.id.check)
    ImageView check;


    /**
     * Agreement checkbox state, flipped by the check view together with its image; confirm refuses
     * to submit while it is false.
     */
    private boolean isCheck = false;
    /**
     * Only onMessage sets this, and checkValue rejects an empty value.
     */
    private String schoolId;  //选择学校ID

    /**
     * The adapter is built on this same list object, so SchoolSuccess changes it in place and a
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<SchoolBean.ListBean> schoolList;

    /**
     * "1" means sno holds an ID number; this decides which register argument receives sno.
     */
    private String status = "2"; // 2代表选着的是学号
    /**
     * True makes the next SchoolSuccess replace the list, false makes it append; load-more sets it
     * false.
     */
    private boolean isRefresh = true; //学校判断刷新下拉
    private String QRCode = "";
    /**
     * Taken from the popup's content view, so it stays null until the first popup is built;
     * SchoolSuccess checks for that.
     */
    private TwinklingRefreshLayout refresh;
    private AddStudentAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 by every new query; each load-more adds one. Both page and
     * limit go to the presenter as strings, so after two load-mores it asks for page "3" with
     * limit "20".
     */
    private int page = 1;
    private int limit = 20;
    /**
     * The keyword page 1 was last asked with; load-more asks the following pages with it.
     */
    private String keyword = "";

    @Override
    public RegisterPresenter binPresenter() {
        // mPresenter, used throughout this class, comes from BaseActivity.
        return new RegisterPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the views exist; it fills the @BindView fields and click
        // handlers through RegisterActivity_ViewBinding.
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordYes.setTransformationMethod(PasswordTransformationMethod.getInstance());
        schoolList = new ArrayList<>();
        // sno is shown as plain text, unlike the two masked password fields.
        sno.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Needed for onMessage to receive school picks.
        EventBus.getDefault().register(this);


    }

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.back, R.id.send_code, R.id.agreement, R.id.confirm, R.id.code_login
            , R.id.password_login, R.id.school_text, R.id.check, R.id.yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check:
                if (isCheck) {
                    isCheck = false;
                    check.setImageResource(R.mipmap.checkbox);
                } else {
                    isCheck = true;
                    check.setImageResource(R.mipmap.checkboxlight);
                }
                break;
            case R.id.send_code:
                // The phone is checked for presence, then format, before a code is requested; on
                // success verifySuccess starts the resend countdown.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppUtil.validatePhone(phoneEdit.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.verify(phoneEdit.getText().toString(), "2");
                break;
            case R.id.agreement:
                startActivity(new Intent(this, AgreeActivity.class).putExtra("type", "1"));
                break;
            // Switching tabs clears sno because the field's meaning changes; this tab shows the
            // send-code button and sets status "2".
            case R.id.code_login:
                sendCode.setVisibility(View.VISIBLE);
                codeText.setTextColor(getResources().getColor(R.color.theme_color));
                codeLine.setVisibility(View.VISIBLE);
                passwordLine.setVisibility(View.GONE);
                passwordText.setTextColor(getResources().getColor(R.color.black));
                sno.setText("");
                sno.setHint("学号/工号");
                status = "2";
                break;
            // This tab hides the send-code button, asks for an ID number and sets status "1".
            case R.id.password_login:
                sendCode.setVisibility(View.GONE);
                codeText.setTextColor(getResources().getColor(R.color.black));
                codeLine.setVisibility(View.GONE);
                passwordText.setTextColor(getResources().getColor(R.color.theme_color));
                passwordLine.setVisibility(View.VISIBLE);
                sno.setText("");
                sno.setHint("身份证号");
                status = "1";
                break;
            case R.id.school_text:
                // A fresh school query: first page, replace mode and no keyword.
                page = 1;
                isRefresh = true;
                keyword = "";
                mPresenter.getSchoolList(page + "", limit + "", "");
                break;
            case R.id.confirm:
                // The agreement is checked before any field, so an unticked box is reported first.
                if (!isCheck) {
                    showMessage("请点击同意条款");
                    return;
                }
                if (checkValue()) {
                    // Status "2" sends sno as the last argument with an empty sixth one; otherwise
                    // sno goes sixth and the last is empty.
                    if ("2".equals(status)) {
                        mPresenter.register(name.getText().toString(), phoneEdit.getText().toString(),
                                codeEdit.getText().toString(), password.getText().toString(), schoolId, "", sno.getText().toString());
                    } else {
                        mPresenter.register(name.getText().toString(), phoneEdit.getText().toString(),
                                codeEdit.getText().toString(), password.getText().toString(), schoolId, sno.getText().toString(), "");
                    }
                }
                break;
            case R.id.yinsi:
                startActivity(new Intent(this, AgreeActivity.class).putExtra("type", "2"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. With
     * both name and phone empty, only the name message is shown. The confirmation and phone format
     * are checked after the school.
     */
    public boolean checkValue() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(schoolId)) {
            Toast.makeText(this, "请选择学校", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(passwordYes.getText().toString())) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Plain string equality, so any difference, including spaces, counts as a mismatch.
        if (!passwordYes.getText().toString().equals(password.getText().toString())) {
            Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!AppUtil.validatePhone(phoneEdit.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void success(String msg) {
        // The presenter's message is shown before the screen closes.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void verifySuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The countdown is handed the send-code view with a total of 60000 ms and a 1000 ms step,
        // which is 60 ticks.
        new CountDownTimerUtils(sendCode, 60000, 1000).start();
    }

    @Override
    public void SchoolSuccess(List<SchoolBean.ListBean> schoolBeanList) {
        if (isRefresh) {
            schoolList.clear();
            schoolList.addAll(schoolBeanList);
        } else {
            schoolList.addAll(schoolBeanList);
        }

        // An open popup is refreshed in place; otherwise a new one is built on the same
        // schoolList.
        if (popupWindow != null) {
            adapter.notifyDataSetChanged();
        } else {
            showPopupWindow("请选择学校", schoolList);
        }

        // Both indicators are stopped whichever gesture started the request; refresh is null
        // before the first popup exists.
        if (refresh != null) {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onMessage(SchoolBean.ListBean bean) {
        // getId() is joined with "" to turn it into the String that checkValue tests.
        schoolId = bean.getId() + "";
        schoolText.setText(bean.getName());
        // Dismissing also triggers onDismiss, which restores the window alpha and nulls
        // popupWindow.
        popupWindow.dismiss();
        LogUtils.d("-----------------------------" + schoolId);
    }


    /**
     * Non-null only between showPopupWindow and onDismiss.
     */
    private PopupWindow popupWindow;

    /**
     * Builds a new content view, adapter and refresh layout on each call; the title decides
     * whether search, refresh and load-more query schools.
     */
    private void showPopupWindow(String title, List<SchoolBean.ListBean> datas) {
        View contentView = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.popup_add_stu, null);
        final TextView titleView = contentView.findViewById(R.id.title);
        final TextView searchView = contentView.findViewById(R.id.search);
        final RelativeLayout searchRl = contentView.findViewById(R.id.search_rl);
        final EditText searchEdit = contentView.findViewById(R.id.searchEdit);
        titleView.setText(title);
        refresh = contentView.findViewById(R.id.refresh);
        final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddStudentAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        // The search bar is shown only for the school title.
        if ("请选择学校".equals(title)) {
            searchRl.setVisibility(View.VISIBLE);
        } else {
            searchRl.setVisibility(View.GONE);
        }

        // Search restarts at page 1 in replace mode and stores the keyword so later load-mores
        // keep it.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                isRefresh = true;
                keyword = searchEdit.getText().toString();
                mPresenter.getSchoolList(page + "", limit + "", keyword);
            }
        });
        // The popup is 70% of the display height; a 1920 px display gives 1344 px.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(contentView);
        // Focusable so the search EditText in the popup can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        // The popup slides in at the bottom of the root layout, using the animation style set just
        // above.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        refresh.setBottomView(new LoadBottomView(this));
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh reloads page 1 with an empty keyword, which drops any active search; for
                // other titles it just stops the indicator.
                if ("请选择学校".equals(title)) {
                    page = 1;
                    isRefresh = true;
                    keyword = "";
                    mPresenter.getSchoolList(page + "", limit + "", "");
                } else {
                    refresh.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if ("请选择学校".equals(title)) {
                    // The next page reuses the stored keyword, and isRefresh false makes
                    // SchoolSuccess append it.
                    page = page + 1;
                    mPresenter.getSchoolList(page + "", limit + "", keyword);
                    isRefresh = false;
                } else {
                    refresh.finishLoadmore();
                }
            }
        });


        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The activity window is dimmed while the popup is open; onDismiss restores alpha 1.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);

    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
        // Clearing this makes the next SchoolSuccess build a fresh popup instead of calling notify
        // on a stale adapter.
        popupWindow = null;
    }
}
