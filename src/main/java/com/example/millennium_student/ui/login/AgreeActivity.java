/*
 * Picks a title and a text resource by the "type" extra and shows them. Only the exact strings "1"
 * and "2" select the first two, so a missing or any other value falls through to the express
 * terms.
 */
package com.example.millennium_student.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * Shows one of the app's terms: "type" "1" the user agreement, "2" the privacy policy, otherwise
 * the express service terms.
 */
public class AgreeActivity extends BaseSingleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        String type = getIntent().getStringExtra("type");
        TextView title = findViewById(R.id.title_text);
        TextView content = findViewById(R.id.content);
        // Calling equals on the literal means a null extra is treated as no match instead of
        // throwing.
        if ("1".equals(type)) {
            title.setText("用户协议");
            content.setText(R.string.user_agreement);
        } else if ("2".equals(type)) {
            title.setText("隐私政策");
            content.setText(R.string.privacy_policy);
        } else {
            title.setText("快递服务条款");
            content.setText(R.string.express_terms);
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
