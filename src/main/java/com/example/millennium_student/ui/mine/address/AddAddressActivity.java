/*
 * Builds a form for entering a new address or editing an existing one: a name, a phone number, a
 * building picked from a list the server returns, a floor within that building, free-text detail
 * and an on/off status flag. onCreate binds the views, reads the token and, when the launching
 * intent carries an id, fills every field from intent extras. Tapping the building text asks the
 * presenter for the list, and buildSuccess shows its names in a bottom popup; choosing one stores
 * the building's id and floor count. The floor popup is then built from that count, and confirm
 * checks every field before handing them to the presenter's editAddress. Both pickers share
 * popWin, and the window dimming each popup applies is undone in onDismiss.
 */
package com.example.millennium_student.ui.mine.address;

import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.AddressBuildBean;
import com.example.millennium_student.ui.mine.address.adapter.TextAdapter;
import com.example.millennium_student.ui.mine.address.mvp.AddAddressContract;
import com.example.millennium_student.ui.mine.address.mvp.AddAddressPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter>
        implements
        AddAddressContract.View, PopupWindow.OnDismissListener
{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.lou_text)
    TextView louText;
    @BindView(R.id.lou_rl)
    RelativeLayout louRl;
    @BindView(R.id.ceng_text)
    TextView cengText;
    @BindView(R.id.ceng_rl)
    RelativeLayout cengRl;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.switch_add)
    ImageView switchAdd;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Read once in onCreate and passed to every presenter call.
     */
    private String     userToken;
    private PopupWindow popWin;
    /**
     * Empty or null means a new address, and non-empty puts initData into edit mode; the value
     * goes to editAddress unchanged.
     */
    private String id = "";
    /**
     * louId and cengId hold the chosen building id and floor number as strings; confirm refuses to
     * submit while either is empty.
     */
    private String louId = "";
    private String cengId = "";
    /**
     * "0" shows the off image and "1" the on image; switch_add taps flip between the two, and the
     * value is sent to editAddress.
     */
    private String status = "0";
    /**
     * Floor count of the building last picked in the popup; the floor picker lists floors 1 to
     * cengNum.
     */
    private int cengNum;
    /**
     * Filled by buildSuccess; the building popup's row positions index into this list, so it must
     * match the labels that popup shows.
     */
    private List<AddressBuildBean.ListBean> buildList;

    @Override
    public AddAddressPresenter binPresenter() {
        return new AddAddressPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        userToken=AppUtil.getToken(this);
        initData();
    }



    private void initData()
    {
        // Only the "id" extra decides the mode; the other extras are read only when it is
        // non-empty.
        id =    getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)){
            titleText.setText("编辑地址");
            status =    getIntent().getStringExtra("status");
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("phone"));
            louText.setText(getIntent().getStringExtra("buildName"));
            louId =  getIntent().getStringExtra("buildId");
            // The "ceng" extra is both displayed with a floor suffix and kept raw as cengId, so
            // "3" displays as "3楼" and is submitted as "3".
            cengText.setText(getIntent().getStringExtra("ceng")+"楼");
            cengId = getIntent().getStringExtra("ceng");
            num.setText(getIntent().getStringExtra("address"));
            if ("0".equals(status)){
                switchAdd.setBackgroundResource(R.mipmap.off);
            }else {
                switchAdd.setBackgroundResource(R.mipmap.on);
            }
        }
    }

    @OnClick({R.id.back, R.id.lou_text, R.id.ceng_text, R.id.switch_add, R.id.confirm})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lou_text:
                // The building popup opens only when buildSuccess delivers the list; an error goes
                // to fail instead.
                mPresenter.getSchoolBuildingsList(userToken);
                break;
            case R.id.ceng_text:
                // Floors come from the chosen building, so there is nothing to list until a
                // building is set.
                if (TextUtils.isEmpty(louId)){
                    showMessage("请先选择教学楼");
                    return;
                }
                List<String> ceng = new ArrayList<>();
                // Labels are 1-based: cengNum 3 gives three rows numbered 1, 2 and 3, and row
                // position 0 later maps back to floor 1.
                for (int i=0;i<cengNum;i++){
                    ceng.add((i+1)+"楼");
                }
                showPopupWindow("请选择楼层",ceng);
                break;
            case R.id.switch_add:
                if ("0".equals(status)){
                    status = "1";
                    switchAdd.setBackgroundResource(R.mipmap.on);
                }else {
                    status = "0";
                    switchAdd.setBackgroundResource(R.mipmap.off);
                }
                break;
            case R.id.confirm:
                // Each required field is checked in turn, and the first empty one stops with the
                // same message.
                if (TextUtils.isEmpty(name.getText().toString())){
                    showMessage("请完善信息");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())){
                    showMessage("请完善信息");
                    return;
                }
                if (TextUtils.isEmpty(num.getText().toString())){
                    showMessage("请完善信息");
                    return;
                }
                if (TextUtils.isEmpty(louId)){
                    showMessage("请完善信息");
                    return;
                }
                if (TextUtils.isEmpty(cengId)){
                    showMessage("请完善信息");
                    return;
                }
                // The presenter receives, in order, name, phone, detail text, status, id, building
                // id and floor id.
                mPresenter.editAddress(userToken,name.getText().toString(),
                        phone.getText().toString(),num.getText().toString(),status,id,louId,cengId);
                break;
        }
    }

    @Override
    public void buildSuccess(AddressBuildBean bean) {
        //拿到数据进行显示
        buildList = new ArrayList<>();
        buildList.addAll(bean.getList());

        List<String> list = new ArrayList<>();
        for (AddressBuildBean.ListBean listBean:buildList){
            list.add(listBean.getName());
        }
       showPopupWindow("请选择学校楼号",list);
    }

    @Override
    public void editSuccess(String msg)
    {
        // Shows the server's message and closes the screen.
        showMessage(msg);
        finish();
    }

    @Override
    public void fail(String msg)
    {
        showMessage(msg);
    }

    /**
     * 弹出popwindow
     */
    private void showPopupWindow(String titleText,List<String> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address,null);
        TextView title = view.findViewById(R.id.title);
        title.setText(titleText);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        TextAdapter adapter = new TextAdapter(this,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The handler tells the two pickers apart only by this title, so it must equal the
                // string passed from the ceng_text case.
                if ("请选择楼层".equals(titleText)){
                    // position is 0-based, so tapping the second row gives cengId "2".
                    cengId = ""+(1+position);
                    cengText.setText((1+position)+"楼");
                }else {
                    louId = ""+buildList.get(position).getId();
                    cengNum = buildList.get(position).getFloor();
                    louText.setText(buildList.get(position).getName());
                    // A new building invalidates the earlier floor, so the floor is cleared and
                    // must be picked again before confirm will pass.
                    cengId = "";
                    cengText.setText("");
                }

                // The popup is assigned below, before it is shown, so by the time a row can be
                // tapped popWin refers to this popup.
                popWin.dismiss();
            }
        });
        // For example, a display 1920 pixels high gives a popup 1344 pixels high.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popWin.setOnDismissListener(this);
        popWin.setContentView(view);
        popWin.setFocusable(true);
        popWin.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWin.setAnimationStyle(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 30% while the popup is shown.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //popwindow消失回调
    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether after a row tap or not, and restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
