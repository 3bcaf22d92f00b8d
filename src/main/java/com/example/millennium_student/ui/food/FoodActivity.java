/*
 * Runs the food section's four-tab screen: a tap on a bottom tab changes which page fragment shows
 * in main_frame and restyles the tab bar and the status bar. Each page is created the first time
 * it is visited, added under a fixed tag, and after that only hidden or shown, so it keeps its
 * state while the activity lives. Every switch runs in one transaction: hideAll first, then a show
 * or an add. The page fields are the shared state: initView fills them from the fragment manager
 * by tag, and the setters fill them when they create a page.
 */
package com.example.millennium_student.ui.food;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.home.FoodHomeFragment;
import com.example.millennium_student.ui.food.mine.FoodMineFragment;
import com.example.millennium_student.ui.food.order.FoodOrderFragment;
import com.example.millennium_student.ui.food.vip.NoVipFragment;
import com.example.millennium_student.ui.food.vip.VipFragment;
import com.example.millennium_student.utils.AnimalUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseSingleActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;

public class FoodActivity extends BaseSingleActivity {
    @BindView(R.id.tab_one_img)
    ImageView tabOneImg;
    @BindView(R.id.tab_one_txt)
    TextView tabOneTxt;
    @BindView(R.id.tab_one)
    LinearLayout tabOne;
    @BindView(R.id.tab_two_img)
    ImageView tabTwoImg;
    @BindView(R.id.tab_two_txt)
    TextView tabTwoTxt;
    @BindView(R.id.tab_two)
    LinearLayout tabTwo;
    @BindView(R.id.tab_three_img)
    ImageView tabThreeImg;
    @BindView(R.id.tab_three_txt)
    TextView tabThreeTxt;
    @BindView(R.id.tab_three)
    LinearLayout tabThree;
    @BindView(R.id.tab_four_img)
    ImageView tabFourImg;
    @BindView(R.id.tab_four_txt)
    TextView tabFourTxt;
    @BindView(R.id.tab_four)
    LinearLayout tabFour;
    @BindView(R.id.tabs)
    LinearLayout tabs;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.main_parent)
    RelativeLayout mainParent;
    /**
     * Points at the page last made visible by a set...Fragment method; it is assigned straight
     * after commit.
     */
    public Fragment currentFragment;
    private FoodHomeFragment homeFragment;//首页
    /**
     * Tab two can hold either VipFragment or NoVipFragment, and both may exist at once; hideAll
     * hides whichever are non-null.
     */
    private VipFragment vipFragment;
    private NoVipFragment noVipFragment;
    private FoodOrderFragment orderFragment;
    private FoodMineFragment mineFragment;//我的
    /**
     * Taken in initView before any transaction, and every setter relies on it, so initView must
     * run before any tab switch.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        // Must follow setContentView so the views exist, and must precede initView because setBg
        // reads the bound tab views.
        ButterKnife.bind(this);
        // Tab one is selected first, so this applies the same false setting that tapping tab one
        // applies; the other tabs pass true.
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        initView();
    }

    private void initView() {
        fm = getSupportFragmentManager();
        // After a restore the manager has brought the pages back; they are reused, not added again.
        homeFragment = (FoodHomeFragment) fm.findFragmentByTag("homeFragment");
        vipFragment = (VipFragment) fm.findFragmentByTag("vipFragment");
        noVipFragment = (NoVipFragment) fm.findFragmentByTag("noVipFragment");
        orderFragment = (FoodOrderFragment) fm.findFragmentByTag("orderFragment");
        // The tag "mineFarment" has to match the one passed to add in setMineFragment, or a
        // restored page would not be found and a second copy would be added.
        mineFragment = (FoodMineFragment) fm.findFragmentByTag("mineFarment");
        // The screen opens on tab one: a restored homeFragment is shown again, otherwise a new one
        // is created and added.
        setBg(1);
        setHomeFragment();
    }



    /**
     * Each tab tap restyles the tab bar, switches the page and sets the status bar style, in that
     * order.
     */
    @OnClick({R.id.tab_four, R.id.tab_one, R.id.tab_two, R.id.tab_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_four:
                setBg(4);
                setMineFragment();
                StatusBarUtil.setStatusBarDarkTheme(this,true);
                break;
            case R.id.tab_one:
                setBg(1);
                setHomeFragment();
                StatusBarUtil.setStatusBarDarkTheme(this,false);
                break;
            case R.id.tab_two:
                // isVip is read again on every tap, with "" as the default. Only the exact string
                // "0" picks NoVipFragment: a stored "1", or no stored value at all, shows
                // VipFragment. Calling equals on the literal also covers a null result.
                if ("0".equals((String) SPUtils.get(this,"isVip",""))){
                    setBg(2);
                    setNoVipFragment();
                    StatusBarUtil.setStatusBarDarkTheme(this,true);
                }else {
                    setBg(2);
                    setVipFragment();
                    StatusBarUtil.setStatusBarDarkTheme(this,true);
                }
                break;
            case R.id.tab_three:
                setBg(3);
                setOrderFragment();
                StatusBarUtil.setStatusBarDarkTheme(this,true);
                break;
        }
    }


    /**
     * Hides every page created so far, then shows homeFragment if it exists or creates it and adds
     * it under "homeFragment". The other four setters follow the same steps with their own field
     * and tag.
     */
    private void setHomeFragment() {
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // Every switch is pushed onto the back stack. onKeyDown finishes the activity on Back,
        // so Back does not pop these entries.
        beginTransaction.addToBackStack(null);
        hideAll(beginTransaction);
        if (homeFragment != null) {
            beginTransaction.show(homeFragment);
        } else {
            homeFragment = new FoodHomeFragment();
            beginTransaction.add(R.id.main_frame, homeFragment, "homeFragment");

        }
        // commit only schedules the transaction, so currentFragment is updated before the page is
        // actually shown.
        beginTransaction.commit();
        currentFragment = homeFragment;
    }

    private void setOrderFragment() {
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.addToBackStack(null);
        hideAll(beginTransaction);
        if (orderFragment != null) {
            beginTransaction.show(orderFragment);
        } else {
            orderFragment = new FoodOrderFragment();
            beginTransaction.add(R.id.main_frame, orderFragment, "orderFragment");
        }
        beginTransaction.commit();
        currentFragment = orderFragment;
    }

    private void setVipFragment() {
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.addToBackStack(null);
        hideAll(beginTransaction);
        if (vipFragment != null) {
            beginTransaction.show(vipFragment);
        } else {
            vipFragment = new VipFragment();
            beginTransaction.add(R.id.main_frame, vipFragment, "vipFragment");
        }
        beginTransaction.commit();
        currentFragment = vipFragment;
    }

    /**
     * Unlike the other setters this one is public, and it leaves the tab bar and the status bar as
     * they are.
     */
    public void setNoVipFragment() {
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.addToBackStack(null);
        hideAll(beginTransaction);
        if (noVipFragment != null) {
            beginTransaction.show(noVipFragment);
        } else {
            noVipFragment = new NoVipFragment();
            beginTransaction.add(R.id.main_frame, noVipFragment, "noVipFragment");
        }
        beginTransaction.commit();
        currentFragment = noVipFragment;
    }

    private void setMineFragment() {
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.addToBackStack(null);
        hideAll(beginTransaction);
        if (mineFragment != null) {
            beginTransaction.show(mineFragment);
        } else {
            mineFragment = new FoodMineFragment();
            // The tag must stay the same as the lookup tag in initView.
            beginTransaction.add(R.id.main_frame, mineFragment, "mineFarment");
        }
        beginTransaction.commit();
        currentFragment = mineFragment;
    }


    /**
     * Queues a hide for every existing page, including the one about to be shown; the show that
     * follows in the same transaction makes that one visible again. Pages never visited are still
     * null and are skipped.
     */
    private void hideAll(FragmentTransaction beginTransaction) {
        //隐藏homeFragment
        if (null != homeFragment) {
            beginTransaction.hide(homeFragment);
        }
        if (null != vipFragment) {
            beginTransaction.hide(vipFragment);
        }
        if (null != noVipFragment) {
            beginTransaction.hide(noVipFragment);
        }
        if (null != orderFragment) {
            beginTransaction.hide(orderFragment);
        }
        if (null != mineFragment) {
            beginTransaction.hide(mineFragment);
        }
    }

    /**
     * page is a tab position from 1 to 4; any other value matches no case and changes nothing. The
     * tab icon, its selected image and 200 go to AnimalUtil.QTanAnimal. The greying and the label
     * colouring run only inside the OnAnimalFinished callback, so the tab bar restyles when that
     * callback runs, not at this call.
     */
    private void setBg(int page) {
        switch (page) {
            case 1:
                AnimalUtil.QTanAnimal(tabOneImg, R.mipmap.main_home1, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabOneTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 2:
                AnimalUtil.QTanAnimal(tabTwoImg, R.mipmap.food_vip1, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabTwoTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 3:
                AnimalUtil.QTanAnimal(tabThreeImg, R.mipmap.food_order1, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabThreeTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 4:
                AnimalUtil.QTanAnimal(tabFourImg, R.mipmap.main_mine1, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabFourTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the activity. finish() is called before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The result of the default handling is returned unchanged, after finish has been called.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets all four icons to their "0" images and all four labels to text_hint_middle_color. The
     * callback in setBg calls this first and only then colours the chosen label.
     */
    private void setAllToGrey() {
        tabOneImg.setImageResource(R.mipmap.main_home0);
        tabTwoImg.setImageResource(R.mipmap.food_vip0);
        tabThreeImg.setImageResource(R.mipmap.food_order0);
        tabFourImg.setImageResource(R.mipmap.main_mine0);
        tabOneTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabTwoTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabThreeTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabFourTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
    }
}
