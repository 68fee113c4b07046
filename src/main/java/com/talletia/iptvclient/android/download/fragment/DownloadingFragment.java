/*
 * Lists tasks that are still downloading and lets a tap pause or resume one. refreshList queries
 * downloading tasks through DownloadingTaskListCallback, and refreshView removes entries that have
 * finished or been deleted before drawing. When the list first becomes non-empty, the download
 * service is started once for this fragment instance. A pause is sent to the SDK, recorded on the
 * task as isHandStop "1" and saved, so the next tap on that task takes the resume branch.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.iptvclient.android.download.adapter.DownloadedSeriesAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 下载中：点击暂停或继续，有任务时启动下载通知服务
 */
public class DownloadingFragment extends DownloadBaseFragment implements DownloadedSeriesAdapter.OnEntryClickListener {

    /** 任务操作：2 暂停 */
    static final int OPER_PAUSE = 2;

    /**
     * Guards against restarting the download service on every refresh; it stays true for the rest
     * of this fragment instance.
     */
    private boolean serviceStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler is created before the list view so list callbacks posted to it have a
        // target.
        handler = new DownloadingHandler(this);
        return createListView(inflater, container, R.layout.download_list_fragment);
    }

    @Override
    void refreshList() {
        SDKDownloadMgr.getInstance().queryTasks(STATUS_DOWNLOADING, 1, new DownloadingTaskListCallback(this));
    }

    /** 刷新进度；已完成或已删除的任务离开本页 */
    @Override
    void refreshView() {
        // Removal goes through the iterator because deleting from tasks inside a for-each would
        // throw ConcurrentModificationException.
        for (Iterator<DownloadTask> it = tasks.iterator(); it.hasNext(); ) {
            String status = it.next().properties.get("taskStatus");
            // A task leaves this page when its status equals STATUS_DOWNLOADED or "-1".
            if (STATUS_DOWNLOADED.equals(status) || "-1".equals(status)) {
                it.remove();
            }
        }
        // Entries are dropped before the base refresh so it never draws a finished task.
        super.refreshView();
        // Started only after the list is pruned, so a page holding only finished tasks does not
        // start the download.
        if (!serviceStarted && !tasks.isEmpty()) {
            serviceStarted = true;
            SDKDownloadMgr.getInstance().startDownload(1, new DownloadingServiceStartCallback(this));
        }
    }

    @Override
    public void onEntryClick(DownloadTask item) {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        list.add(item);
        // A task the user paused by hand carries isHandStop "1"; tapping it again asks the SDK to
        // resume downloading.
        if ("1".equals(item.properties.get("isHandStop"))) {
            SDKDownloadMgr.getInstance().startDownload(1, new DownloadingStartTaskCallback(this, list));
        } else {
            // Otherwise the task is paused, then marked and saved with updateTask so the flag
            // survives a reload of the list.
            SDKDownloadMgr.getInstance().operateTasks(list, OPER_PAUSE, context);
            item.properties.put("isHandStop", "1");
            SDKDownloadMgr.getInstance().updateTask(1, item);
            // Message 11 is handled by DownloadingHandler; the list is not redrawn here directly.
            handler.sendEmptyMessage(11);
        }
    }

    static void deleteTasks(DownloadingFragment fragment, ArrayList<DownloadTask> list) {
        // Deletion is delegated to the parent, so this fragment must be hosted by a
        // DownloadNewFragment or the cast fails.
        DownloadNewFragment.deleteTasks((DownloadNewFragment) fragment.getParentFragment(), list);
    }
}
