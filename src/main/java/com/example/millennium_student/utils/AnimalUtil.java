/*
 * Plays the tab-tap effect. The callback runs before the image swap; then the icon grows from 70%
 * to full size about its centre, with an overshoot that briefly passes full size.
 */
package com.example.millennium_student.utils;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The springy tap on a tab icon.
 */
public class AnimalUtil {
    public interface OnAnimalFinished {
        void doSomething();
    }

    /**
     * Lets finished reset the other tabs first, then shows resId on view and springs it over
     * duration milliseconds.
     */
    public static void QTanAnimal(ImageView view, int resId, int duration, OnAnimalFinished finished) {
        // Runs first, so resetting the other tabs cannot overwrite the icon that is set next.
        if (finished != null) finished.doSomething();
        view.setImageResource(resId);
        ScaleAnimation animation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new OvershootInterpolator());
        view.startAnimation(animation);
    }
}
