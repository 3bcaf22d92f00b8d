/*
 * Hosts a bottom tab bar and swaps two fragments in one container. Tabs one and three go through
 * show, which hides every fragment that exists, adds or shows the chosen one in a single
 * transaction, and then animates that tab's icon. Tab two starts another activity and leaves the
 * fragments alone. The fragment fields also record which pages have been created, so each fragment
 * is added at most once. Permission results arrive here and are passed down to every attached
 * fragment.
 */
package com.example.millennium_student.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.FoodActivity;
import com.example.millennium_student.ui.home.HomeFragment;
import com.example.millennium_student.ui.mine.MineFragment;
import com.example.millennium_student.utils.AnimalUtil;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

import java.util.Arrays;

/**
 * The main screen: bottom tabs home (HomeFragment), food (opens FoodActivity) and mine
 * (MineFragment). Each page is created on first use and afterwards shown or hidden.
 */
public class MainActivity extends BaseSingleActivity {
    private ImageView tabOneImg, tabThreeImg;
    private TextView tabOneTxt, tabThreeTxt;
    /**
     * These stay null until their page is first shown; after that the same instance is only hidden
     * and shown again.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private FragmentManager fm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabOneImg = findViewById(R.id.tab_one_img);
        tabOneTxt = findViewById(R.id.tab_one_txt);
        tabThreeImg = findViewById(R.id.tab_three_img);
        tabThreeTxt = findViewById(R.id.tab_three_txt);
        fm = getSupportFragmentManager();
        findViewById(R.id.tab_one).setOnClickListener(v -> show(1));
        findViewById(R.id.tab_two).setOnClickListener(v -> startActivity(new Intent(this, FoodActivity.class)));
        findViewById(R.id.tab_three).setOnClickListener(v -> show(3));
        // Opening on home creates homeFragment here, so every later show(1) takes the
        // show-and-reload branch.
        show(1);
    }

    /** page 1 is home, 3 is mine; home shown again reloads its slides and notices. */
    private void show(int page) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding both before showing one keeps only one page visible; a fragment not yet created
        // is skipped.
        if (homeFragment != null) transaction.hide(homeFragment);
        if (mineFragment != null) transaction.hide(mineFragment);
        // Any page other than 1, not only 3, selects the mine page.
        if (page == 1) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.main_frame, homeFragment, "homeFragment");
            } else {
                transaction.show(homeFragment);
                homeFragment.setContent();
            }
        } else {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_frame, mineFragment, "mineFragment");
            } else {
                transaction.show(mineFragment);
            }
        }
        // commit is asynchronous, so the fragment just added may not have its views yet when the
        // animation below starts.
        transaction.commit();
        ImageView img = page == 1 ? tabOneImg : tabThreeImg;
        TextView txt = page == 1 ? tabOneTxt : tabThreeTxt;
        // The callback sets both labels to the hint color before coloring the chosen label, so
        // only one label ends in the theme color.
        AnimalUtil.QTanAnimal(img, page == 1 ? R.mipmap.main_home1 : R.mipmap.main_mine1, 200, () -> {
            tabOneImg.setImageResource(R.mipmap.main_home0);
            tabThreeImg.setImageResource(R.mipmap.main_mine0);
            tabOneTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
            tabThreeTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
            txt.setTextColor(getResources().getColor(R.color.theme_color));
        });
    }

    /**
     * HomeFragment asks for the location and the camera through this activity; the answer is
     * handed on to the fragments.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other permissions stop here. One matching entry is enough, so a request for
        // location plus another permission is still passed on.
        if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION) || Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
            // Every attached fragment gets the result, hidden ones included, so each fragment must
            // check requestCode itself.
            for (Fragment fragment : fm.getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
