/*
 * A focusable popup 85% of the screen wide that holds one phone number. setPhoneNum writes the
 * text, and the call button reads it back from the view, so the listener receives whatever number
 * was last set.
 */
package com.example.millennium_student.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.millennium_student.R;

/**
 * A popup with a phone number: call hands the number to onCallClick and closes, cancel closes.
 */
public class PhonePopupWindow extends PopupWindow {
    private final TextView phone;
    private onCallClick onCallClick;

    public interface onCallClick {
        void onCallClick(String phone);
    }

    public PhonePopupWindow(Context context) {
        // The width is 85% of the screen, for example 918 px on a 1080 px screen; the final true
        // makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_phone, null),
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        phone = view.findViewById(R.id.phone);
        view.findViewById(R.id.call).setOnClickListener(v -> {
            // Dismissing first closes the popup even when no listener is set.
            dismiss();
            if (onCallClick != null) onCallClick.onCallClick(phone.getText().toString());
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        setAnimationStyle(R.style.main_menu_animStyle);
    }

    public void setOnCallClick(onCallClick onCallClick) {
        this.onCallClick = onCallClick;
    }

    public void setPhoneNum(String phoneNum) {
        phone.setText(phoneNum);
    }
}
