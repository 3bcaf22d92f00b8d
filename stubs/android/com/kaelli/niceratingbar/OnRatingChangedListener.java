// Stand-in for the NiceRatingBar library (com.kaelli.niceratingbar), which no registry serves.
package com.kaelli.niceratingbar;

public interface OnRatingChangedListener {
    void onRatingChanged(float rating);
}
