/*
 * Shows the signed-in user's profile header and a menu of entries that each open another screen.
 * onCreateView inflates the layout, binds the views, registers with the default EventBus, and
 * fills name, phone and a circle-cropped avatar from values read through SPUtils. onDestroyView
 * unregisters from the bus. While registered, a "mine" string event reloads only the avatar from
 * the same stored key, and onViewClicked routes each bound click by view id.
 */
package com.example.millennium_student.ui.food.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.mine.integral.IntegralActivity;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.example.millennium_student.ui.mine.other.SettingActivity;
import com.example.millennium_student.ui.mine.other.UserMessageActivity;
import com.example.millennium_student.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoodMineFragment extends Fragment  {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are usable only after that
     * call.
     */
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.m_mess)
    TextView mMess;
    @BindView(R.id.leave_rl)
    RelativeLayout leaveRl;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.cou)
    ImageView cou;
    @BindView(R.id.pingjia)
    ImageView pingjia;
    @BindView(R.id.jifen)
    ImageView jifen;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_food_mine,null);
        // Binding has to come before initView, because initView writes into name, phone and
        // userImg.
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView. EventBus accepts the
        // register call because onMessage carries @Subscribe.
        EventBus.getDefault().register(this);
        initView();

        return view;
    }

    private void initView(){
        // Each read passes "" as the third argument, and the result is cast to String, so a stored
        // value of another type would throw ClassCastException here.
        String userName = (String) SPUtils.get(getContext(), "userName", "");
        String userPhone = (String) SPUtils.get(getContext(), "userPhone", "");
        String userImg1 = (String) SPUtils.get(getContext(), "userImg", "");
        name.setText(userName);
        phone.setText(userPhone);
        // CircleCrop crops the loaded image to a circle before it goes into userImg. The same
        // chain is repeated in onMessage, so a change to the avatar style has to be made in both
        // places.
        Glide.with(getContext()).load(userImg1).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userImg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register in onCreateView. Without it, a later onCreateView on the same
        // instance would register a subscriber that is still registered, and EventBus rejects that
        // with an exception.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus, and any value other than "mine" is ignored.
     * Only the avatar is reread here; name and phone keep the text set in initView.
     */
    @Subscribe
    public void onMessage(String msg) {
        if("mine".equals(msg)){
            String userImg1 = (String) SPUtils.get(getContext(), "userImg", "");
            Glide.with(getContext()).load(userImg1).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userImg);
        }
    }

    @OnClick({R.id.back, R.id.leave_rl, R.id.address_rl, R.id.cou, R.id.pingjia, R.id.jifen, R.id.setting,R.id.sign,R.id.m_mess})
    public void onViewClicked(View view) {
        // R.id.back has no bound field but is still wired to this handler, and it finishes the
        // host activity. Ids without a case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.m_mess:
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
            case R.id.leave_rl://收藏
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.address_rl://地址

              startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            case R.id.cou:
                startActivity(new Intent(getActivity(), CouMineActivity.class));
                break;
            case R.id.pingjia:
                startActivity(new Intent(getActivity(), MineEvaActivity.class));
                break;
            // The points icon and the sign button share one branch through the fall-through, so
            // both open IntegralActivity.
            case R.id.jifen:
            case R.id.sign:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.setting:
             startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }
}
