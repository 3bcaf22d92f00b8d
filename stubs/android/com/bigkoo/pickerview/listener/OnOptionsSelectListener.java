// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options1 is the chosen row; this single-column stand-in always passes 0 for the others. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
