/*
 * Shows one part-time job entirely from intent extras, with no network request of its own. It
 * displays the title, a formatted time, the body text and, when an image address is given, the
 * picture loaded by Glide.
 */
package com.example.millennium_student.ui.home.part;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;
import com.example.millennium_student.utils.DateUtil;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * One part-time job as its list row hands it on: extras "title", "time" (the backend's seconds),
 * "img" (may be empty) and "content".
 */
public class PartDetailActivity extends BaseSingleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_detail);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.time)).setText(DateUtil.timeStamp2Date(getIntent().getStringExtra("time")));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        ImageView img = findViewById(R.id.img);
        String url = getIntent().getStringExtra("img");
        // A missing or empty img extra sets the view to GONE, so no blank space is left where the
        // picture would be.
        if (TextUtils.isEmpty(url)) {
            img.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(url).into(img);
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
