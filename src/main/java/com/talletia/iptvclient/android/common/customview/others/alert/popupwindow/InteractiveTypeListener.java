/*
 * Sets interactivePending to "2" or "5" from the selected interactive-type radio button.
 * ConfirmClickListener compares it with dlnaOpFlag to decide whether anything changed.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.widget.RadioGroup;

import com.iptvclient.android.cellc.R;

class InteractiveTypeListener implements RadioGroup.OnCheckedChangeListener{

    final ConfigPopupWindow popupWindow;

    InteractiveTypeListener(ConfigPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_configure_interactive_type_two) {
            popupWindow.interactivePending = "2";
        } else if (checkedId == R.id.rb_configure_interactive_type_five) {
            popupWindow.interactivePending = "5";
        }
    }
}
