/*
 * Shared base for the download list pages. It inflates a list bound to DownloadedSeriesAdapter,
 * loads SDK task results through loadTaskList and a per-page filter, and toggles an empty view. It
 * also plays downloaded files: an optional order dialog, then an expiry check, then a local-play
 * launch. Subclasses supply refreshList, filter, orderCallback, and the handler. The parent
 * DownloadNewFragment drives edit mode and selection through the public methods and hears
 * selection counts back.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.download.adapter.DownloadedSeriesAdapter;
import com.talletia.iptvclient.android.download.util.DownloadSettings;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.model.PlayParams;

import java.util.ArrayList;

/**
 * 下载列表页的公共部分：任务列表、多选与删除
 */
public class DownloadBaseFragment extends SupportFragment {

    /** 任务状态：0 已下载，1 下载中 */
    static final String STATUS_DOWNLOADED = "0";
    static final String STATUS_DOWNLOADING = "1";

    /**
     * Both references are set in onAttach and point to the same activity.
     */
    Context context;
    Activity activity;
    /**
     * Assigned by subclasses; while it is null, onEditMessage drops messages.
     */
    Handler handler;
    DownloadedSeriesAdapter adapter;
    /**
     * Replaced, not mutated, by loadTaskList; the adapter is updated through setItems.
     */
    ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
    /**
     * Only stored and returned here; set by callers.
     */
    boolean allSelected;
    boolean editMode;
    boolean deleting;
    private View emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The context is needed before the view exists, when createListView builds the adapter.
        this.context = activity;
    }

    /** 列表页的视图，rootLayout 中须有 download_list */
    View createListView(LayoutInflater inflater, ViewGroup container, int rootLayout) {
        View view = inflater.inflate(rootLayout, container, false);
        // The adapter gets this fragment so it can report clicks and selection counts back.
        adapter = new DownloadedSeriesAdapter(context, this, tasks);
        ((ListView) view.findViewById(R.id.download_list)).setAdapter(adapter);
        // Optional view; refreshView skips it when the layout lacks it.
        emptyView = view.findViewById(R.id.data_empty_line_layout_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Querying here runs after onCreateView, so the adapter already exists when results
        // arrive.
        refreshList();
    }

    /** 重新向下载SDK查询任务 */
    void refreshList() {
    }

    /** 查询到的任务显示到列表 */
    static void loadTaskList(DownloadBaseFragment fragment, ArrayList<DownloadTask> list) {
        // A null SDK result becomes an empty list, so the empty view shows instead of a crash.
        fragment.tasks = fragment.filter(list == null ? new ArrayList<DownloadTask>() : list);
        fragment.adapter.setItems(fragment.tasks);
        fragment.refreshView();
    }

    /** 本页显示哪些任务 */
    ArrayList<DownloadTask> filter(ArrayList<DownloadTask> list) {
        return list;
    }

    void refreshView() {
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            // The visibility follows the filtered list, not the raw SDK result.
            emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** 下载任务的本地文件 */
    static String localPath(DownloadTask task) {
        // The first argument is passed to the SDK unchanged as 1.
        return SDKDownloadMgr.getInstance().getLocalPlayUrl(1, task);
    }

    /** 播放前鉴权(节目号: 影片与剧集的下载都存为 taskID)：鉴权结果交给各页的回调 */
    static void auth(DownloadTask task, SDKAuthMgr.OnDoAuthReturnListener listener) {
        // Auth uses the task's columnCode, taskID, and programType properties; the result goes
        // only to the given listener.
        new SDKAuthMgr().doAuth(new AuthReq(task.properties.get("columnCode"), task.properties.get("taskID"),
                task.properties.get("programType")), listener);
    }

    /** 需要订购时先弹订购框，订购成功后再播放 */
    static void orderAndPlay(DownloadBaseFragment fragment, boolean needOrder, String name, DownloadTask task) {
        if (!needOrder) {
            // The stored dtExpiredDate is passed as the override, which leaves the property
            // unchanged.
            playDownloadedVideo(fragment, task, name, task.properties.get("dtExpiredDate"));
            return;
        }
        OrderDialogFragment dialog = new OrderDialogFragment();
        Bundle bundle = new Bundle();
        // The order dialog reads these four keys; taskID serves as the program code.
        bundle.putString("programcode", task.properties.get("taskID"));
        bundle.putString("contentcode", task.properties.get("contentCode"));
        bundle.putString("columncode", task.properties.get("columnCode"));
        bundle.putString("definition", task.properties.get("taskDefinition"));
        dialog.setArguments(bundle);
        // The base orderCallback returns null, so a subclass must override it to continue after
        // ordering.
        dialog.setOrderCallback(fragment.orderCallback(name, task));
        dialog.show(fragment.getChildFragmentManager().beginTransaction(), "OrderDialogFragment");
    }

    OrderDialogFragment.OrderCallback orderCallback(String name, DownloadTask task) {
        return null;
    }

    /** 在观看期限内播放已下载的本地文件 */
    static void playDownloadedVideo(DownloadBaseFragment fragment, DownloadTask task, String name, String expiredTime) {
        // A non-empty expiry, for example from a fresh order, overwrites the stored one before the
        // check.
        if (!TextUtils.isEmpty(expiredTime)) {
            task.properties.put("dtExpiredDate", expiredTime);
        }
        // The date is parsed with the server pattern; expired or unparsable handling is decided by
        // DownloadSettings.isExpired.
        if (DownloadSettings.isExpired(DateParser.parse(task.properties.get("dtExpiredDate"), "yyyy.MM.dd HH:mm:ss"))) {
            AlertManager.getInstance().show(R.string.download_not_valid);
            return;
        }
        Bundle bundle = new Bundle();
        // The player gets the local file path as its URL, together with name, program, and column
        // codes.
        bundle.putString("url_nav", localPath(task));
        bundle.putString("programname", name);
        bundle.putString("programcode", task.properties.get("taskID"));
        bundle.putString("columncode", task.properties.get("columnCode"));
        PlayParams params = new PlayParams();
        params.setColumnCode(task.properties.get("columnCode"));
        PlayerLauncher launcher = new PlayerLauncher();
        launcher.setLocalPlay(true);
        // Uses the fragment's activity from onAttach, so the fragment must still be attached.
        launcher.launch(params, bundle, fragment.activity);
    }

    public ArrayList<DownloadTask> getSelectedItems() {
        // Delegates to the adapter, so the adapter must exist (the view must have been created).
        return adapter.getSelectedItems();
    }

    public void setAllSelected(boolean selected) {
        allSelected = selected;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void clearSelection() {
        adapter.resetSelection();
    }

    public void selectAll() {
        adapter.selectAll();
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
        // The adapter shows or hides the selection state according to this mode.
        adapter.setSelectionMode(mode);
    }

    /** 下载管理页转来的消息：11 刷新，12 删除完成 */
    public void onEditMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void onSelectedCountChanged(int count) {
        // Counts are forwarded only when the parent is the download manager page.
        if (getParentFragment() instanceof DownloadNewFragment) {
            ((DownloadNewFragment) getParentFragment()).setSelectedCount(count);
        }
    }
}
