/*
 * Tracks when downloads should run, storing the chosen button and an idle flag of "0" for download
 * now or "1" for free time. AuthResultListener passes this flag as the idle type of each new task,
 * and any other button ID leaves both values unchanged.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.widget.RadioGroup;

import com.iptvclient.android.cellc.R;

class SeriesDetailDownloadViewClosure8 implements RadioGroup.OnCheckedChangeListener {
    SeriesDetailDownloadViewClosure8(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {

        if (checkId == R.id.rb_download_new) {
            owner.mSelectedDownloadType = owner.mDownloadNow;
            owner.mstrIdleDownloadType = "0";
        } else if (checkId == R.id.rb_download_free_time) {
            owner.mSelectedDownloadType = owner.mDownloadFreeTime;
            owner.mstrIdleDownloadType = "1";
        }
    }

    final SeriesDetailDownloadView owner;
}
