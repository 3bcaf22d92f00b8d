// Stand-in for the ZXing QR scanner library (com.uuzuche.lib_zxing), which no registry serves.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The scanner screen. With no camera to scan with, the QR code's text is typed in; confirm returns it
 * with RESULT_OK and the extras {RESULT_TYPE: RESULT_SUCCESS, RESULT_STRING: text}, or
 * {RESULT_TYPE: RESULT_FAILED} when nothing was typed. Back returns RESULT_CANCELED without data.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        input.setHint("二维码内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            Bundle extras = new Bundle();
            if (text.isEmpty()) {
                extras.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            } else {
                extras.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                extras.putString(CodeUtils.RESULT_STRING, text);
            }
            setResult(RESULT_OK, new Intent().putExtras(extras));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }
}
