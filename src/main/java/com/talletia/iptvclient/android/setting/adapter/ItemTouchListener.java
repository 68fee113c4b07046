/*
 * Records on the adapter which row's field was last touched, setting currentPosition when the
 * finger lifts.
 */
package com.talletia.iptvclient.android.setting.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸名称输入框时记下正在编辑的行
 */
class ItemTouchListener implements View.OnTouchListener {
    final DeviceListAdapter adapter;
    final int position;

    ItemTouchListener(DeviceListAdapter deviceListAdapter, int i) {
        this.adapter = deviceListAdapter;
        this.position = i;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.adapter.currentPosition = this.position;
        }
        // Returning false leaves the touch to the view itself, so normal focus and editing still
        // happen.
        return false;
    }
}
