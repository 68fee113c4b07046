/*
 * Builds the list of episodes still downloading for the shown series. A task matches only if both
 * its series head ID equals the owner's series program code and its definition equals the one
 * mapped from the selected download definition. For each match, its episode index and program code
 * are appended to the owner's downloading lists. It then makes sure a grid adapter exists and
 * refreshes it so the grid shows the new state.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.text.TextUtils;

import com.talletia.androidsdk.ContextHolder;
import com.talletia.androidsdk.download.listener.DownloadTaskListListener;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

class SeriesDetailDownloadViewClosure3 implements DownloadTaskListListener {
    SeriesDetailDownloadViewClosure3(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void returnDownloadTaskList(String type, int result, String error,
            ArrayList<DownloadTask> taskList) {
        if (null != taskList) {
            for (int i = 0; i < taskList.size(); i++) {
                String programcode = taskList.get(i).properties.get("seriesHeadID");
                String downloadDefinition = taskList.get(i).properties.get("taskDefinition");
                // TextUtils.equals counts two nulls as equal, so a task with no series head ID
                // would match an owner with no program code.
                if (TextUtils.equals(programcode, owner.mstrSeriesProgramCode)
                        && TextUtils.equals(downloadDefinition,
                        DeviceUtils.getTaskDefinition(owner.mstrDownloadDefinition))) {
                    // Entries are only appended here; this callback never clears the lists, so the
                    // same task seen twice is added twice.
                    owner.mDownloadingList.add((taskList.get(i).properties).get("seriesIndex"));
                    owner.mDownloadingListProgramcode
                            .add(taskList.get(i).properties.get("programcode"));
                }
            }
        }
        // When no adapter has been built yet, one is made from the current grid numbers and
        // episode items so the refresh below has a target.
        if (null == owner.mGridViewShowAdapter) {
            owner.mGridViewShowAdapter = owner.new GridViewShowAdapter(ContextHolder.getContext(),
                    owner.mlistGridNum, owner.episodeItems);
        }
        owner.mGridViewShowAdapter.notifyDataSetChanged();
    }

    final SeriesDetailDownloadView owner;
}
