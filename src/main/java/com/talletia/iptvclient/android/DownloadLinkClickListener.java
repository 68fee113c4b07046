/*
 * Dialog button handler that opens the configured Android_APP_Mark_DownLoad_URL in a VIEW intent
 * and then calls the application's onTerminate. It ignores which button was pressed.
 */
package com.talletia.iptvclient.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.config.AppConfig;

class DownloadLinkClickListener implements DialogInterface.OnClickListener {
    final MainActivityNew activity;

    DownloadLinkClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String url = AppConfig.getValue("Android_APP_Mark_DownLoad_URL");
        // With an empty or missing URL the click does nothing.
        if(!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
            this.activity.startActivity(intent);
            this.activity.getApplication().onTerminate();
        }

    }
}
