/*
 * Vertical seek bar that reports only the start and end of a drag to an OnTrackingTouchListener,
 * wrapping the touch handling it inherits.
 */
package com.talletia.iptvclient.android.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只关心开始/结束拖动的竖直进度条
 */
public class VerticalSeekBar extends VerticalSeekBarNew {

    public interface OnTrackingTouchListener {
        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    private OnTrackingTouchListener trackingListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTrackingTouchListener(OnTrackingTouchListener listener) {
        this.trackingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (trackingListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Fired before the parent handles the press, so the listener runs before the progress
            // jumps to the touch point.
            trackingListener.onStartTrackingTouch(this);
        }
        boolean handled = super.onTouchEvent(event);
        if (trackingListener != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // Fired after the parent has applied the final position, so the listener reads the
            // settled progress.
            trackingListener.onStopTrackingTouch(this);
        }
        return handled;
    }
}
