/*
 * Fills three text views straight from the launching intent's extras and makes no request. A
 * missing extra leaves its view empty, because TextView shows a null text as empty.
 */
package com.example.millennium_student.ui.mine.other;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * Shows a text it is given: "topTitle" as the screen title, "title" and "content".
 */
public class HelpDetailActivity extends BaseSingleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("topTitle"));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        // Back only finishes; nothing is returned to the caller.
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
