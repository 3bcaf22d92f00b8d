/*
 * A TextSwitcher whose two TextViews take turns. A Runnable that reposts itself advances an index
 * through the list every stillTime and calls setText, which swaps the views using the in and out
 * animations. startAutoScroll, or setTextList once scrolling has begun, starts the loop, and
 * detaching from the window stops it. The click listener reads the same index.
 */
package com.example.millennium_student.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of lines one at a time, scrolling up to the next line after each still time. A tap
 * reports the position of the line shown.
 */
public class VerticalScrollTextView extends TextSwitcher {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> textList = new ArrayList<>();
    /**
     * -1 means no line has been shown yet, and clicks are ignored until one appears.
     */
    private int current = -1;
    private long stillTime = 3000;
    /**
     * Set by startAutoScroll and never cleared, so after a detach a later setTextList still
     * restarts the loop.
     */
    private boolean scrolling;
    private OnItemClickListener onItemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // The index wraps round: with three lines it goes -1, 0, 1, 2, 0.
                current = (current + 1) % textList.size();
                setText(textList.get(current));
            }
            // Reposts even when the list is empty, so the loop keeps polling and picks up lines
            // added later.
            postDelayed(this, stillTime);
        }
    };

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory fills both children of the switcher, and setMaxLines depends on both
        // existing.
        setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setSingleLine(false);
            return textView;
        });
        setOnClickListener(v -> {
            if (onItemClickListener != null && current >= 0) onItemClickListener.onItemClick(current);
        });
    }

    public void setMaxLines(int lines) {
        ((TextView) getChildAt(0)).setMaxLines(lines);
        ((TextView) getChildAt(1)).setMaxLines(lines);
    }

    /**
     * in slides from one view height below into place, and out slides from its place to one height
     * up. Until this is called, texts switch without animation.
     */
    public void setAnimTime(long duration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(duration);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        // Takes effect from the next repost; a delay that is already queued keeps its old length.
        stillTime = time;
    }

    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        // Reset so that the new list starts at its first line.
        current = -1;
        if (scrolling) {
            // The queued run is removed first so that only one chain exists; two chains would
            // advance at double speed.
            removeCallbacks(next);
            next.run();
        }
    }

    public void startAutoScroll() {
        scrolling = true;
        // Repeated calls restart the single chain instead of adding another.
        removeCallbacks(next);
        next.run();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop; it runs again only after startAutoScroll or setTextList.
        removeCallbacks(next);
    }
}
