/*
 * Offers a back button and a logout. Logout removes every key in SESSION, then starts
 * LoginActivity in a fresh task and finishes, so no earlier screen can be reached with back.
 */
package com.example.millennium_student.ui.mine.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.ui.login.LoginActivity;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * Settings: logging out clears the session and returns to the login screen.
 */
public class SettingActivity extends BaseSingleActivity {
    /**
     * The keys logout clears. A session value added elsewhere must also be listed here, or it
     * stays stored after logout.
     */
    private static final String[] SESSION = {"userToken", "userId", "userName", "userPhone", "userImg",
            "schoolId", "schoolName", "isVip", "balance"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.title_text)).setText("设置");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.logout).setOnClickListener(v -> {
            // A null value removes the key.
            for (String key : SESSION) {
                SPUtils.put(this, key, null);
            }
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing
            // back on the login screen leaves the app.
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }
}
