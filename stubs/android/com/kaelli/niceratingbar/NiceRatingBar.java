// Stand-in for the NiceRatingBar library (com.kaelli.niceratingbar), which no registry serves.
package com.kaelli.niceratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars in a row; the first round(rating) are filled (and selected). While the bar is
 * enabled, tapping star i sets the rating to i + 1 and reports it. The starting rating can be
 * given in XML as android:rating; android:enabled="false" makes the bar read-only.
 */
public class NiceRatingBar extends LinearLayout {
    private static final int FILLED = 0xFFFFB300;
    private static final int EMPTY = 0xFFDDDDDD;

    private final ImageView[] stars = new ImageView[5];
    private final int size;
    private OnRatingChangedListener listener;

    public NiceRatingBar(Context context) {
        this(context, null);
    }

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        size = (int) (20 * density);
        for (int i = 0; i < stars.length; i++) {
            final int value = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                if (isEnabled()) {
                    setRating(value);
                    if (listener != null) {
                        listener.onRatingChanged(value);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = (int) (4 * density);
            addView(star, params);
            stars[i] = star;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.rating});
        setRating(a.getFloat(0, 0f));
        a.recycle();
    }

    public void setRating(float rating) {
        for (int i = 0; i < stars.length; i++) {
            // Ratings round to whole stars, so 2.5 shows three filled; NiceRatingBar itself can
            // also show a half star.
            boolean filled = i < Math.round(rating);
            stars[i].setImageDrawable(star(filled ? FILLED : EMPTY));
            stars[i].setSelected(filled);
        }
    }

    public void setOnRatingChangedListener(OnRatingChangedListener ratingListener) {
        listener = ratingListener;
    }

    /** A five-pointed star in the given colour. */
    private ShapeDrawable star(int color) {
        Path path = new Path();
        for (int k = 0; k < 10; k++) {
            double angle = -Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? 50 : 20;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (50 + radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
