/*
 * Maps the definition radio buttons to "HD", "SD" or "SD-H" and stores the string on the owner.
 * These strings are the ones AuthResultListener compares before it queues a task. Each branch also
 * saves the checked button and recomputes the selected episode numbers for the new definition. An
 * ID that matches no button changes nothing.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.widget.RadioGroup;

class SeriesDetailDownloadViewClosure7 implements RadioGroup.OnCheckedChangeListener {
    SeriesDetailDownloadViewClosure7(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (checkId == owner.mHdDownloadRadio.getId()) {
            owner.mLastSelectedDefinitionRB = owner.mHdDownloadRadio;
            owner.mstrDownloadDefinition = "HD";
            owner.prepareListSelectedNum();
        } else if (checkId == owner.mSdDownloadRadio.getId()) {
            owner.mLastSelectedDefinitionRB = owner.mSdDownloadRadio;
            owner.mstrDownloadDefinition = "SD";
            owner.prepareListSelectedNum();
        } else if (checkId == owner.mSdhDownloadRadio.getId()) {
            owner.mLastSelectedDefinitionRB = owner.mSdhDownloadRadio;
            owner.mstrDownloadDefinition = "SD-H";
            owner.prepareListSelectedNum();
        }
    }

    final SeriesDetailDownloadView owner;
}
