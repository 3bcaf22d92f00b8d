/*
 * Shows the campus card from values cached in SPUtils, with no network call. A missing name or
 * school shows as empty text, and a missing balance reads ¥0.00.
 */
package com.example.millennium_student.ui.card;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * The campus card: holder, school and balance, as the session holds them.
 */
public class CardActivity extends BaseSingleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ((TextView) findViewById(R.id.title_text)).setText("校园卡");
        ((TextView) findViewById(R.id.name)).setText((String) SPUtils.get(this, "userName", ""));
        ((TextView) findViewById(R.id.school)).setText((String) SPUtils.get(this, "schoolName", ""));
        ((TextView) findViewById(R.id.balance)).setText("¥" + SPUtils.get(this, "balance", "0.00"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
