// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A list dialog of the picker's items (shown with toString()). Tapping row i closes it and calls
 * onOptionsSelect(i, 0, 0, listView); the cancel button closes it without a call.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String cancelText;
    private final int selected;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             String cancelText, int selected) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelText = cancelText;
        this.selected = selected;
    }

    public void setPicker(List<T> options) {
        items = options;
    }

    public void show() {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // This stub always uses String.valueOf, whereas the library shows getPickerViewText()
            // for items that implement IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, selected < count ? selected : -1, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
