/*
 * Fills the owner's downloaded lists from a returned task list, using the same series and
 * definition match as Closure3. Each matching task adds its episode index and program code. The
 * grid adapter is then refreshed. Unlike Closure3 it does not create the adapter, so the adapter
 * must already exist or the refresh throws a NullPointerException.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.text.TextUtils;

import com.talletia.androidsdk.download.listener.DownloadTaskListListener;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

class SeriesDetailDownloadViewClosure4 implements DownloadTaskListListener {
    SeriesDetailDownloadViewClosure4(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void returnDownloadTaskList(String type, int result, String error,
            ArrayList<DownloadTask> taskList) {
        if (null != taskList) {
            for (int i = 0; i < taskList.size(); i++) {
                String strprogramcode = owner.mstrSeriesProgramCode;
                String programcode = taskList.get(i).properties.get("seriesHeadID");
                String downloadDefinition = taskList.get(i).properties.get("taskDefinition");
                if (TextUtils.equals(programcode, strprogramcode)
                        && TextUtils.equals(downloadDefinition,
                        DeviceUtils.getTaskDefinition(owner.mstrDownloadDefinition))) {
                    owner.mDownloadedList.add((taskList.get(i).properties).get("seriesIndex"));
                    owner.mDownloadedListProgramcode
                            .add(taskList.get(i).properties.get("programcode"));
                }
            }
        }
        // This runs even when the task list is null, so the grid refreshes with unchanged data.
        owner.mGridViewShowAdapter.notifyDataSetChanged();
    }

    final SeriesDetailDownloadView owner;
}
