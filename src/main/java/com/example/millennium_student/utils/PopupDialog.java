/*
 * Wraps an AlertDialog that is built once in create and then displayed by show. Button clicks are
 * bridged from DialogInterface callbacks to View.OnClickListener by looking up the view of the
 * pressed button.
 */
package com.example.millennium_student.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A question with an ok and a cancel button; each button closes the dialog, then calls its
 * listener with the button.
 */
public class PopupDialog {
    private final AlertDialog dialog;

    /**
     * Private, so create is the only way to build one.
     */
    private PopupDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * single shows the ok button alone.
     */
    public static PopupDialog create(Context context, String title, String message, String okText,
                                     View.OnClickListener ok, String cancelText, View.OnClickListener cancel,
                                     boolean cancelable, boolean canceledOnTouchOutside, boolean single) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> {
                    // getButton(which) returns the Button that was pressed, which gives the View
                    // listener a real view; a null listener simply lets the dialog close.
                    if (ok != null) ok.onClick(((AlertDialog) d).getButton(which));
                });
        // With single set, no negative button is added, so cancelText and cancel are ignored.
        if (!single) {
            builder.setNegativeButton(cancelText, (d, which) -> {
                if (cancel != null) cancel.onClick(((AlertDialog) d).getButton(which));
            });
        }
        AlertDialog dialog = builder.create();
        // Set on the built dialog, because the builder offers only setCancelable.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return new PopupDialog(dialog);
    }

    public void show() {
        dialog.show();
    }
}
