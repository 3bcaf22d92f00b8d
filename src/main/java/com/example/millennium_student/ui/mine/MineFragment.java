/*
 * Shows the member's stored profile in the "mine" tab and routes taps on its entries to the member
 * screens. onCreateView inflates and binds the layout, registers with the default EventBus and
 * fills the views from SPUtils; onMessage refills them when the string "mine" arrives, and
 * onDestroy unregisters. Every refill reads the session store again, so whatever last wrote
 * "userName", "userPhone", "balance" or "userImg" decides what is shown. onViewClicked maps view
 * ids to activities and shows a toast for every other id.
 */
package com.example.millennium_student.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.mine.CollectActivity;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.example.millennium_student.ui.mine.other.SettingActivity;
import com.example.millennium_student.ui.mine.other.UserMessageActivity;
import com.example.millennium_student.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "mine" tab of the main screen: the stored name, phone, avatar and balance, and the entries
 * to the member's screens. Reloads name and avatar when "mine" is posted on the EventBus.
 */
public class MineFragment extends Fragment {
    ImageView setting;
    ImageView userImg;
    ImageView kecheng;
    ImageView chuqin;
    TextView name;
    TextView phone;
    TextView mMess;
    TextView balance;
    RelativeLayout balanceRl;
    RelativeLayout chengji;
    RelativeLayout leaveRl;
    RelativeLayout addressRl;
    LinearLayout help;
    LinearLayout yijian;
    LinearLayout kefu;
    LinearLayout jieshao;
    LinearLayout parent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_width and layout_height are not resolved
        // against the container.
        View view = View.inflate(getContext(), R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered only in onDestroy, so a "mine" event posted while the
        // fragment is off screen but not yet destroyed still reaches onMessage.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * Each value comes from the session store with a fallback: empty text for name and phone,
     * "0.00" for balance, and an empty image address when no avatar was saved. Repeated calls
     * overwrite the views rather than adding to them.
     */
    private void initView() {
        name.setText((String) SPUtils.get(getContext(), "userName", ""));
        phone.setText((String) SPUtils.get(getContext(), "userPhone", ""));
        balance.setText((String) SPUtils.get(getContext(), "balance", "0.00"));
        Glide.with(getContext()).load((String) SPUtils.get(getContext(), "userImg", ""))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userImg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(String msg) {
        // Only this exact string triggers a refill; any other string posted on the default bus is
        // ignored here.
        if ("mine".equals(msg)) {
            initView();
        }
    }

    void onViewClicked(View view) {
        // Ids with a screen start that activity from the hosting activity. Every other id falls
        // through to the toast, so a newly wired view needs its own case here to open anything.
        switch (view.getId()) {
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.m_mess:
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
            case R.id.address_rl:
                startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            case R.id.leave_rl:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.kecheng:
                startActivity(new Intent(getActivity(), TimetablesActivity.class));
                break;
            case R.id.chuqin:
                startActivity(new Intent(getActivity(), AbsentActivity.class));
                break;
            default:
                // balance_rl, chengji, help, yijian, kefu and jieshao have no screen.
                Toast.makeText(getContext(), "功能暂未开启", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
