/*
 * A click handler that only dismisses the given TvAlertDialog, with no event or callback.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.view.View;

class ReminderCloseListener implements View.OnClickListener {

    final TvAlertDialog reminder;

    ReminderCloseListener(TvAlertDialog reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        reminder.dismiss();
    }
}
