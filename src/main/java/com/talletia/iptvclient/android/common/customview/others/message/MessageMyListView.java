/*
 * A ListView that reports touches landing where no row is drawn to a BlankTouchListener. The list
 * keeps its normal touch handling alongside this.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MessageMyListView extends ListView {

    private BlankTouchListener blankTouchListener;

    public MessageMyListView(Context context) {
        super(context);
    }

    public MessageMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener, every touch takes the standard ListView path.
        if (this.blankTouchListener == null) return super.onTouchEvent(ev);
        // A disabled list still consumes the touch when it is clickable or long-clickable,
        // matching View's default.
        if (!this.isEnabled()) {
            return this.isClickable() || this.isLongClickable(); // 是不是默认的方法事件响应
        }
        // pointToPosition returns -1 when the point is on no row, for example below the last item.
        // The base handler still runs so later MOVE and UP events reach this view, and the
        // listener's return value decides whether the event is consumed.
        if (this.pointToPosition((int) ev.getX(), (int) ev.getY()) == -1) {
            super.onTouchEvent(ev);// 如果系统事件不调用的话，则调用不了下面的Move或者Up event
            return this.blankTouchListener.onBlankTouch(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }

    public static interface BlankTouchListener {
        public boolean onBlankTouch(int actionId);
    }

}
