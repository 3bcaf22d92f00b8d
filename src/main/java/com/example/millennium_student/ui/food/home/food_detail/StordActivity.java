/*
 * Shows the text passed in the "content" extra in the content view, with a back button that closes
 * the screen. Nothing is loaded here, so the caller must supply the whole text.
 */
package com.example.millennium_student.ui.food.home.food_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * The store's introduction, given as "content".
 */
public class StordActivity extends BaseSingleActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stord);
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
