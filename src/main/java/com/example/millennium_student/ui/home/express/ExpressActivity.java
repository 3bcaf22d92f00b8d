/*
 * Runs an express order form: the user chooses send or pick-up mode, a point and an address, a
 * size, a fixed or immediate time and an optional coupon, then submits and moves to
 * PaymentActivity. Clicks arrive in onViewClicked, which either changes local state or asks
 * ExpressPresenter for data. The presenter answers through the ExpressContract.View callbacks,
 * which fill popups, time slots, the price or start payment. The choices live in string fields
 * that are passed unchanged to the presenter. The fee is requested again whenever quId and shouId
 * are both set and a size, popup pick, coupon or address result changes.
 */
package com.example.millennium_student.ui.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.example.millennium_student.bean.AddressBean;
import com.example.millennium_student.bean.ExTimeBean;
import com.example.millennium_student.bean.ExpressBean;
import com.example.millennium_student.bean.SubExBean;
import com.example.millennium_student.ui.home.adapter.ExAdapter;
import com.example.millennium_student.ui.home.express.mvp.ExpressContract;
import com.example.millennium_student.ui.home.express.mvp.ExpressPresenter;
import com.example.millennium_student.ui.login.AgreeActivity;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.example.millennium_student.ui.mine.address.adapter.TextAdapter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The SeekBar callbacks have empty bodies. PopupWindow.OnDismissListener is used so that closing a
 * popup undoes the window dimming.
 */
public class ExpressActivity extends BaseActivity<ExpressPresenter> implements SeekBar.OnSeekBarChangeListener, ExpressContract.View, PopupWindow.OnDismissListener {
    /**
     * Set by addressesSuccess, in the same order as the rows of the address popup, so a tapped row
     * position indexes straight into it.
     */
    private List<AddressBean.ListBean> addList;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.big)
    TextView big;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.coupon_rl)
    RelativeLayout couponRl;
    @BindView(R.id.guding)
    ImageView guding;
    @BindView(R.id.ji)
    ImageView ji;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.parent)
    RelativeLayout parent;
    /**
     * Holds only the most recent popup. The item handler dismisses whichever popup this field
     * points to.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.qu)
    ImageView qu;
    /**
     * Null or empty until a point is picked. confirm, coupon_rl and guding all refuse to go on
     * while it is empty, and TextUtils.isEmpty covers both null and "".
     */
    private String quId;
    @BindView(R.id.qu_rl1)
    RelativeLayout quRl1;
    @BindView(R.id.qu_rl2)
    RelativeLayout quRl2;
    @BindView(R.id.qu_text1)
    TextView quText1;
    @BindView(R.id.qu_text2)
    TextView quText2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.remark_rl)
    RelativeLayout remarkRl;
    private String schoolId;
    @BindView(R.id.shishi)
    ImageView shishi;
    /**
     * Set by a pick in the address popup or by a result with code 102. confirm and the coupon
     * screen both need it.
     */
    private String shouId;
    @BindView(R.id.shou_rl1)
    RelativeLayout shouRl1;
    @BindView(R.id.shou_rl2)
    RelativeLayout shouRl2;
    @BindView(R.id.shou_text1)
    TextView shouText1;
    @BindView(R.id.shou_text2)
    TextView shouText2;
    @BindView(R.id.small)
    TextView small;
    private String userToken;
    @BindView(R.id.want_ji)
    LinearLayout wantJi;
    @BindView(R.id.want_qu)
    LinearLayout wantQu;
    /**
     * Set by expressSuccess. Positions in the point popup index into it.
     */
    private List<ExpressBean.ListBean> expressList;
    // "1" when the send tab is selected, "2" for the pick-up tab
    private String isJi = "1";
    /**
     * Size sent with the fee, coupon and order requests: "1" after small is tapped, "2" after big.
     */
    private String weiNum = "1";
    /**
     * Flipped between "1" and "0" by the code view, and passed as the last argument to
     * addExpressOrder.
     */
    private String isCode = "1";
    private boolean isGuding = false;
    /**
     * Empty means no fixed time. shishi clears it, and exTimeSuccess sets it to the first slot
     * when there is one.
     */
    private String time = "";
    /**
     * Coupon id from the coupon screen's result. Empty means no coupon is applied.
     */
    private String conId = "";
    /**
     * State of the agreement checkbox. confirm will not submit while it is false.
     */
    private boolean isCheck = false;

    @Override
    public ExpressPresenter binPresenter() {
        return new ExpressPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout. Until then the @BindView fields are null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Token and school id are read once here and reused on every presenter call, so a value
        // stored later is not seen by this instance.
        this.userToken = AppUtil.getToken(this);
        this.schoolId = (String) SPUtils.get(this, "schoolId", "");
    }

    /**
     * Every case in the switch returns except small and big, which break out to the fee request
     * after it.
     */
    @OnClick({R.id.back, R.id.order, R.id.ji, R.id.qu, R.id.shou_rl1, R.id.shou_rl2, R.id.qu_rl1, R.id.qu_rl2, R.id.small, R.id.big, R.id.code, R.id.coupon_rl, R.id.check, R.id.guding, R.id.shishi, R.id.remark_rl, R.id.confirm, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                startActivity(new Intent(this, AgreeActivity.class));
                return;
            case R.id.back:
                finish();
                return;
            case R.id.big:
                this.small.setTextColor(getResources().getColor(R.color.theme_color));
                this.small.setBackgroundResource(R.drawable.theme_line_bg);
                this.big.setTextColor(getResources().getColor(R.color.white));
                this.big.setBackgroundResource(R.drawable.theme_circle_bg);
                this.weiNum = "2";
                break;
            case R.id.check:
                // Each tap flips isCheck and shows the image for the new state: checkboxlight when
                // agreed, checkbox when not.
                if (this.isCheck) {
                    this.isCheck = !this.isCheck;
                    this.check.setImageResource(R.mipmap.checkbox);
                    return;
                }
                this.isCheck = !this.isCheck;
                this.check.setImageResource(R.mipmap.checkboxlight);
                return;
            case R.id.code:
                // The image follows the new value: on for "1", off for "0".
                if ("0".equals(this.isCode)) {
                    this.code.setImageResource(R.mipmap.on);
                    this.isCode = "1";
                    return;
                }
                this.code.setImageResource(R.mipmap.off);
                this.isCode = "0";
                return;
            case R.id.confirm:
                // Checks run in the order point, address, agreement, so only the first missing
                // item is reported.
                if (TextUtils.isEmpty(this.quId)) {
                    showMessage("请选择快递点");
                    return;
                } else if (TextUtils.isEmpty(this.shouId)) {
                    showMessage("请选择地址");
                    return;
                } else if (!this.isCheck) {
                    showMessage("请点击同意条款");
                    return;
                } else {
                    // The order carries the remark text read from the view, the coupon id (empty
                    // if none), the time (empty for shishi) and isCode.
                    this.mPresenter.addExpressOrder(this.userToken, this.quId, this.shouId, "" + this.weiNum, this.isJi, this.remark.getText().toString(), this.conId, this.time, this.isCode);
                    return;
                }
            case R.id.coupon_rl:
                // Here the address is checked before the point, the reverse of confirm's order.
                if (TextUtils.isEmpty(this.shouId)) {
                    showMessage("请选择地址");
                    return;
                } else if (TextUtils.isEmpty(this.quId)) {
                    showMessage("请选择快递点");
                    return;
                } else {
                    // onActivityResult tells replies apart only by result code, so CouActivity has
                    // to reply with result code 101 for the coupon to be applied.
                    startActivityForResult(new Intent(this, CouActivity.class).putExtra("type", "1").putExtra("addId", this.shouId).putExtra("exId", this.quId).putExtra("weight", "" + this.weiNum), 101);
                    return;
                }
            case R.id.guding:
                if (TextUtils.isEmpty(this.quId)) {
                    showMessage("请先选择快递点");
                    return;
                } else {
                    // Slots appear in recyclerView once exTimeSuccess runs. Until that answer
                    // arrives, time keeps its previous value.
                    this.mPresenter.getExpressTimeList(this.userToken, this.quId, "0");
                    this.isGuding = true;
                    this.guding.setImageResource(R.mipmap.check_ex);
                    this.shishi.setImageResource(R.mipmap.checkbox);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ji:
                // Switching mode does not reset quId or shouId, so picks made in one mode carry
                // over even though they were shown in the other mode's views.
                this.ji.setImageResource(R.mipmap.he_sendsel);
                this.qu.setImageResource(R.mipmap.he_getnor);
                this.wantJi.setVisibility(View.GONE);
                this.wantQu.setVisibility(View.VISIBLE);
                this.isJi = "1";
                return;
            case R.id.order:
                startActivity(new Intent(this, ExOrderActivity.class));
                return;
            case R.id.qu:
                this.ji.setImageResource(R.mipmap.he_sendnor);
                this.qu.setImageResource(R.mipmap.he_getsel);
                this.wantJi.setVisibility(View.VISIBLE);
                this.wantQu.setVisibility(View.GONE);
                this.isJi = "2";
                return;
            case R.id.qu_rl1:
                // Both point rows fetch the same list. isJi decides later which text view shows
                // the pick.
                this.mPresenter.getSchoolExpressList(this.userToken, this.schoolId);
                return;
            case R.id.qu_rl2:
                this.mPresenter.getSchoolExpressList(this.userToken, this.schoolId);
                return;
            case R.id.remark_rl:
                // The remark screen gets the current text, and its answer is expected with result
                // code 100.
                startActivityForResult(new Intent(this, RemarkActivity.class).putExtra("data", this.remark.getText().toString()), 101);
                return;
            case R.id.shishi:
                this.isGuding = false;
                this.guding.setImageResource(R.mipmap.checkbox);
                this.shishi.setImageResource(R.mipmap.check_ex);
                this.recyclerView.setVisibility(View.GONE);
                this.time = "";
                return;
            case R.id.shou_rl1:
                // AddressActivity is opened with type "result", and the chosen address comes back
                // through the 102 branch of onActivityResult.
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", "result"), 100);
                return;
            case R.id.shou_rl2:
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", "result"), 100);
                return;
            case R.id.small:
                this.small.setTextColor(getResources().getColor(R.color.white));
                this.small.setBackgroundResource(R.drawable.theme_circle_bg);
                this.big.setTextColor(getResources().getColor(R.color.theme_color));
                this.big.setBackgroundResource(R.drawable.theme_line_bg);
                this.weiNum = "1";
                break;
            default:
                return;
        }
        // Only a size change gets here: the fee is computed from the weight, so it is asked again.
        if (!TextUtils.isEmpty(this.quId) && !TextUtils.isEmpty(this.shouId)) {
            this.mPresenter.getRunningExpenses(this.userToken, this.quId, this.shouId, "" + this.weiNum, "1");
        }
    }

    @Override
    public void addressesSuccess(AddressBean bean) {
        // Each row joins the building name and the address with no separator.
        this.addList = bean.getList();
        List<String> list = new ArrayList<>();
        for (AddressBean.ListBean item : bean.getList()) {
            list.add(item.getBuildings_name() + item.getAddress());
        }
        showPopupWindow("请选择地址", list);
    }

    @Override
    public void expressSuccess(ExpressBean bean) {
        // Rows hold only the point names, in expressList order.
        this.expressList = bean.getList();
        List<String> list = new ArrayList<>();
        for (ExpressBean.ListBean item : bean.getList()) {
            list.add(item.getName());
        }
        showPopupWindow("请选择快递点", list);
    }

    @Override
    public void exTimeSuccess(final ExTimeBean bean) {
        // The first slot is marked chosen and becomes time before the grid is shown, so a
        // fixed-time order has a time without a tap. With no slots, time keeps whatever it held
        // before.
        final ExAdapter adapter = new ExAdapter(this, bean.getData());
        if (bean.getData().size() > 0) {
            bean.getData().get(0).setChoice(true);
            this.time = bean.getData().get(0).getTime();
        }
        // Four slots per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // A tap clears every choice flag and then sets the tapped one, so exactly one slot
                // stays marked and time matches it.
                ExpressActivity.this.time = bean.getData().get(position).getTime();
                for (ExTimeBean.DataBean item : bean.getData()) {
                    item.setChoice(false);
                }
                bean.getData().get(position).setChoice(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void runSuccess(String runMoney) {
        // Example: a fee of "8" with coupon text "-3" gives 8 + -3 = 5, shown as ¥5. With empty
        // coupon text the fee is shown unchanged. Both strings must be integers for parseInt.
        String money1 = runMoney;
        // the coupon text holds the discount as a negative number
        if (!TextUtils.isEmpty(this.coupon.getText().toString())) {
            money1 = String.valueOf(Integer.parseInt(runMoney) + Integer.parseInt(this.coupon.getText().toString()));
        }
        this.price.setText("¥" + money1);
    }

    @Override
    public void subSuccess(SubExBean bean) {
        // The payment screen gets the amount and the order id from the response's info.
        startActivity(new Intent(this, PaymentActivity.class).putExtra("pay_amount", bean.getInfo().getPay_amount()).putExtra("order_id", bean.getInfo().getId()));
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

    private void showPopupWindow(final String titleText, final List<String> list) {
        // A new popup is built for each list. Its title also tells the item handler whether the
        // rows are addresses or points.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address, null);
        ((TextView) view.findViewById(R.id.title)).setText(titleText);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final TextAdapter adapter = new TextAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Compares against the title passed by addressesSuccess. Any other title is
                // handled as the point list.
                if ("请选择地址".equals(titleText)) {
                    // When isJi is not "1", the pick fills the first set of views (shouText1,
                    // name1), otherwise the second. shouId is stored either way.
                    if (!"1".equals(ExpressActivity.this.isJi)) {
                        ExpressActivity.this.shouText1.setText(list.get(position));
                        // Prefixing an empty string turns the id into text.
                        ExpressActivity.this.shouId = "" + ExpressActivity.this.addList.get(position).getId();
                        ExpressActivity.this.name1.setText(ExpressActivity.this.addList.get(position).getName() + "   " + ExpressActivity.this.addList.get(position).getMobile());
                    } else {
                        ExpressActivity.this.shouText2.setText(list.get(position));
                        ExpressActivity.this.shouId = "" + ExpressActivity.this.addList.get(position).getId();
                        ExpressActivity.this.name2.setText(ExpressActivity.this.addList.get(position).getName() + "   " + ExpressActivity.this.addList.get(position).getMobile());
                    }
                } else if (!"1".equals(ExpressActivity.this.isJi)) {
                    // Points follow the same rule: quText1 when isJi is not "1", quText2
                    // otherwise.
                    ExpressActivity.this.quText1.setText(list.get(position));
                    ExpressActivity.this.quId = "" + ExpressActivity.this.expressList.get(position).getId();
                } else {
                    ExpressActivity.this.quText2.setText(list.get(position));
                    ExpressActivity.this.quId = "" + ExpressActivity.this.expressList.get(position).getId();
                }
                // Dismissing calls onDismiss, which restores full opacity.
                ExpressActivity.this.popupWindow.dismiss();
                // The fee is fetched as soon as both ids exist, for example right after the second
                // of the two is picked.
                if (!TextUtils.isEmpty(ExpressActivity.this.quId) && !TextUtils.isEmpty(ExpressActivity.this.shouId)) {
                    ExpressActivity.this.mPresenter.getRunningExpenses(ExpressActivity.this.userToken, ExpressActivity.this.quId, ExpressActivity.this.shouId, "" + ExpressActivity.this.weiNum, "1");
                }
            }
        });
        // The popup takes 70% of the display height, e.g. 1400 px on a 2000 px display.
        int h = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7d);
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, h);
        this.popupWindow.setOnDismissListener(this);
        this.popupWindow.setContentView(view);
        // Being focusable lets the popup receive key events such as back.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        // The sheet sits against the bottom edge.
        this.popupWindow.showAtLocation(this.parent, Gravity.BOTTOM, 0, 0);
        // dim the activity while the popup is shown
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches depend only on the result code, not the request code, so the remark (100),
        // coupon (101) and address (102) replies are told apart by the code each screen returns.
        // data is read without a null check, so each such reply must carry an Intent.
        if (resultCode == 100) {
            this.remark.setText(data.getStringExtra("data"));
        } else if (resultCode == 101) {
            // An empty conId means the coupon was removed, so the text is cleared and runSuccess
            // shows the plain fee. Otherwise the amount gets a leading minus, so conNum "3"
            // becomes "-3".
            if (TextUtils.isEmpty(data.getStringExtra("conId"))) {
                this.coupon.setText("");
            } else {
                this.coupon.setText("-" + data.getStringExtra("conNum"));
            }
            // Stored even when empty, which drops the coupon from later fee and order requests.
            this.conId = data.getStringExtra("conId");
            if (!TextUtils.isEmpty(this.quId) && !TextUtils.isEmpty(this.shouId)) {
                this.mPresenter.getRunningExpenses(this.userToken, this.quId, this.shouId, "" + this.weiNum, "1");
            }
        }
        if (resultCode == 102) {
            // As in the popup, the fee follows once both ids are known.
            this.shouId = data.getStringExtra("id");
            if (!TextUtils.isEmpty(this.quId) && !TextUtils.isEmpty(this.shouId)) {
                this.mPresenter.getRunningExpenses(this.userToken, this.quId, this.shouId, "" + this.weiNum, "1");
            }
            // Same display rule as the popup: when isJi is not "1", the first set of views is
            // filled.
            if (!"1".equals(this.isJi)) {
                this.shouText1.setText(data.getStringExtra("address"));
                this.shouId = data.getStringExtra("id");
                this.name1.setText(data.getStringExtra("name"));
                return;
            }
            this.shouText2.setText(data.getStringExtra("address"));
            this.shouId = data.getStringExtra("id");
            this.name2.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.3 alpha set in showPopupWindow. It runs on every dismiss, whether by an
        // item pick or otherwise.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
