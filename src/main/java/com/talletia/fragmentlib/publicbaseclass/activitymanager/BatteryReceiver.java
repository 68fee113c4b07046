/*
 * Reads the battery level from each battery-changed broadcast and stores it in DeviceInfo.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.androidsdk.common.device.DeviceInfo;

class BatteryReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BatteryReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // "level" is the battery broadcast's level extra; -1 is stored when the intent lacks it.
        int level = intent.getIntExtra("level", -1);
        DeviceInfo.setBatteryLevel(level);
    }
}
