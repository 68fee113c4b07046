/*
 * The "downloaded" page. It lists completed tasks, collapsing each series into one entry keyed by
 * seriesHeadID. Tapping a series entry opens the series page through an EventBus
 * FragmentSwitchEvent. Tapping a film shows a loading dialog, refreshes the user state, then
 * authenticates, and either plays the file or, on auth failure, opens the order dialog. The
 * loading dialog is dismissed at each exit point and in onPause.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.download.adapter.DownloadedSeriesAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * 已下载：影片逐个列出，剧集按剧头合并为一项
 */
public class DownloadedFragment extends DownloadBaseFragment implements DownloadedSeriesAdapter.OnEntryClickListener {

    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler is created before the list view, so onEditMessage has a target once the page
        // exists.
        handler = new DownloadedFragmentHandler(this);
        return createListView(inflater, container, R.layout.download_list_fragment);
    }

    @Override
    void refreshList() {
        // The query asks for completed tasks; results come back through DownloadTaskListListener.
        SDKDownloadMgr.getInstance().queryTasks(STATUS_DOWNLOADED, 1, new DownloadTaskListListener(this));
    }

    @Override
    ArrayList<DownloadTask> filter(ArrayList<DownloadTask> list) {
        ArrayList<DownloadTask> entries = new ArrayList<DownloadTask>();
        HashSet<String> heads = new HashSet<String>();
        for (DownloadTask task : list) {
            String head = task.properties.get("seriesHeadID");
            // HashSet.add returns false for a repeat, so only the first task of each series is
            // kept. Example: head IDs [A, A, none, B] keep entries 1, 3, and 4.
            if (head == null || head.isEmpty() || heads.add(head)) {
                entries.add(task);
            }
        }
        return entries;
    }

    @Override
    public void onEntryClick(DownloadTask item) {
        String head = item.properties.get("seriesHeadID");
        // Any task with a series head opens the series page instead of playing, even though it is
        // one episode.
        if (head != null && !head.isEmpty()) {
            DownloadedTVSeriesFragment series = new DownloadedTVSeriesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("seriesHeadID", head);
            bundle.putString("seriesHeadName", item.properties.get("seriesHeadName"));
            series.setArguments(bundle);
            FragmentSwitchEvent event = new FragmentSwitchEvent();
            event.setFragment(series);
            EventBus.getDefault().post(event);
            return;
        }
        // The dialog is cancelable; it is closed by the auth path or by onPause.
        loadingDialog = ProgressDialog.show(activity, null, getString(R.string.play_activity_play_load_data), true, true);
        // The local path is computed now and handed through the user-state listener to the auth
        // step.
        DeviceUtils.updateUserState(new UserStateUpdateListener(this, localPath(item), item));
    }

    /** 用户状态正常：鉴权后播放 */
    static void authAndPlay(DownloadedFragment fragment, boolean keepLoading, String path, DownloadTask task) {
        // keepLoading leaves the dialog up while auth runs.
        if (!keepLoading) {
            fragment.dismissLoadingDialog();
        }
        auth(task, new PlayAuthListener(fragment, task, path));
    }

    /** 鉴权未通过：订购后播放 */
    void onPlayAuthFailed(String path, DownloadTask task) {
        dismissLoadingDialog();
        // The video name is used as the program name for the order dialog and the later playback.
        orderAndPlay(this, true, task.properties.get("videoName"), task);
    }

    /** 鉴权通过(PlayAuthListener 传来的是本地路径)：关闭加载框，以影片名播放 */
    static void playDownloadedVideo(DownloadedFragment fragment, DownloadTask task, String path, String expiredTime) {
        fragment.dismissLoadingDialog();
        // The expiry is passed on, so a non-empty value replaces the stored dtExpiredDate before
        // the check; the path argument is not used.
        DownloadBaseFragment.playDownloadedVideo(fragment, task, task.properties.get("videoName"), expiredTime);
    }

    static void playTask(DownloadedFragment fragment, String name, DownloadTask task) {
        fragment.dismissLoadingDialog();
        // Overload resolution picks the DownloadedFragment version, so name lands in the unused
        // path slot and playback uses videoName.
        playDownloadedVideo(fragment, task, name, null);
    }

    @Override
    OrderDialogFragment.OrderCallback orderCallback(String name, DownloadTask task) {
        // After a successful order, this callback continues to playback with the given name and
        // task.
        return new DownloadedFragmentOrderCallback(this, name, task);
    }

    @Override
    public void onPause() {
        // Closing the dialog here keeps it from outliving the visible page.
        dismissLoadingDialog();
        super.onPause();
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
