/*
 * Drives a TextView from a CountDownTimer. Each tick relabels it with the whole seconds left and
 * keeps it unclickable, and the finish restores a retry label and clickability. Nothing runs until
 * the caller calls start().
 */
package com.example.millennium_student.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a send-code button down and keeps it disabled until the time is up.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }
}
