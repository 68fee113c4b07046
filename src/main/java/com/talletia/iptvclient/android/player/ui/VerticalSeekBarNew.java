/*
 * SeekBar measured and drawn turned a quarter turn so the bar stands upright, with 0 at the bottom
 * and the maximum at the top. Touch handling is replaced: each press, move, release or cancel maps
 * the finger's height to a progress value, stores it and reports it to the listener set by
 * setOnVolumeChangeListener.
 */
package com.talletia.iptvclient.android.player.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直进度条(音量/亮度)：底部为0，顶部为最大值
 */
public class VerticalSeekBarNew extends SeekBar {

    public interface OnVerticalSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBarNew seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBarNew seekBar);

        void onStopTrackingTouch(VerticalSeekBarNew seekBar);
    }

    private OnVerticalSeekBarChangeListener listener;

    public VerticalSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVolumeChangeListener(OnVerticalSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxVolume(int max) {
        setMax(max);
    }

    public void setVolume(int volume) {
        setProgress(volume);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped before the parent sees them, matching the swapped
        // measurement.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with swapped specs, so its result is swapped back to give a tall,
        // narrow view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // Together with the rotation this maps the bar's left end to the bottom edge and its right
        // end to the top.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar ignores touches and lets them pass on.
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }
            trackTouch(event);
            break;
        case MotionEvent.ACTION_MOVE:
            trackTouch(event);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            trackTouch(event);
            if (listener != null) {
                listener.onStopTrackingTouch(this);
            }
            break;
        default:
            break;
        }
        // Returns true even for unhandled actions so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    private void trackTouch(MotionEvent event) {
        // Guards the division below before the view has been laid out.
        int height = getHeight() > 0 ? getHeight() : 1;
        // Example: max 100, height 200, touch at y 50 gives 100 - 25 = 75; touches above or below
        // the view give values past the range, which the next line clamps to 0..max.
        int progress = getMax() - (int) (getMax() * event.getY() / height);
        progress = Math.max(0, Math.min(getMax(), progress));
        setVolume(progress);
        if (listener != null) {
            listener.onProgressChanged(this, progress, true);
        }
    }
}
