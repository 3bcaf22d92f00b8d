/*
 * Lets the user edit a remark passed in under the "data" extra. Back closes without setting a
 * result, while confirm returns the edited text under the same "data" key.
 */
package com.example.millennium_student.ui.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * Edits an order remark given as "data"; confirm hands the text back with result code 100.
 */
public class RemarkActivity extends BaseSingleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        EditText edit = findViewById(R.id.edit);
        edit.setText(getIntent().getStringExtra("data"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            // The result code is 100, not RESULT_OK, so a caller that tests for RESULT_OK would
            // not see this result.
            setResult(100, new Intent().putExtra("data", edit.getText().toString()));
            finish();
        });
    }
}
