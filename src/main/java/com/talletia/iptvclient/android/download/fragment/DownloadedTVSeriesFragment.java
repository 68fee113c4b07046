/*
 * Shows the downloaded episodes of a single series and lets the user play them or delete several
 * at once. onCreateView reuses the shared download layout, hides its tab strip, pager and menu,
 * and wires the back, edit, select-all and delete buttons to listener objects that call back into
 * this fragment. refreshList asks the download SDK for finished tasks, and filter keeps only those
 * whose seriesHeadID matches the one passed in the arguments. The edit toggle, the selection count
 * and the select-all label are kept in step through setBottomBarVisible, setSelectedCount and
 * setEditMode. Tapping an episode runs the base class auth check before playTask or the order
 * dialog.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.adapter.DownloadedSeriesAdapter;

import java.util.ArrayList;

/**
 * 一部剧集已下载的各集：可多选删除，点击鉴权后播放
 */
public class DownloadedTVSeriesFragment extends DownloadBaseFragment implements DownloadedSeriesAdapter.OnEntryClickListener {

    /**
     * Tasks picked for deletion, kept on the fragment so the listener objects can read them.
     */
    ArrayList<DownloadTask> selectedItems = new ArrayList<DownloadTask>();
    /**
     * Last count reported by the adapter; also drives the delete button label.
     */
    int selectedCount;
    /**
     * True while every episode is checked; set only through setEditMode.
     */
    boolean allChecked;
    /**
     * Mirrors whether the select-all control is shown, that is, whether edit mode is on.
     */
    boolean checkAllVisible;
    TextView storageText;
    private TextView selectAllView;
    private TextView deleteView;
    private TextView editView;
    private View bottomBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler must exist before createListView, since the base class may post list updates
        // to it.
        handler = new DownloadedTVSeriesHandler(this);
        View view = createListView(inflater, container, R.layout.download_new_fragment);
        // This page reuses the shared download layout, so the tab, pager and menu of the top-level
        // download screen are hidden here.
        view.findViewById(R.id.download_tab_layout).setVisibility(View.GONE);
        view.findViewById(R.id.download_viewpager).setVisibility(View.GONE);
        view.findViewById(R.id.download_menu).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.download_title)).setText(getArguments().getString("seriesHeadName"));
        view.findViewById(R.id.download_back).setOnClickListener(new DownloadedTVSeriesBackClickListener(this));
        storageText = (TextView) view.findViewById(R.id.download_storage_text);
        bottomBar = view.findViewById(R.id.download_bottom_bar);
        editView = (TextView) view.findViewById(R.id.download_edit);
        editView.setOnClickListener(new DownloadedTVSeriesEditStartListener(this));
        selectAllView = (TextView) view.findViewById(R.id.download_select_all);
        selectAllView.setOnClickListener(new DownloadedTVSeriesCheckAllListener(this));
        deleteView = (TextView) view.findViewById(R.id.download_delete);
        deleteView.setOnClickListener(new DownloadedTVSeriesDeleteClickListener(this));
        // Storage info is queried only when the download manager's filter type is 3; in every
        // other case storageText keeps its layout text.
        if (DownloadManager.getInstance().getFilterType() == 3) {
            SDKDownloadMgr.getInstance().queryStorageInfo(new DownloadedTVSeriesStorageListener(this));
        }
        return view;
    }

    @Override
    void refreshList() {
        // Results arrive in DownloadedTVSeriesTaskListCallback, which is expected to pass them
        // through filter before they are shown.
        SDKDownloadMgr.getInstance().queryTasks(STATUS_DOWNLOADED, 1, new DownloadedTVSeriesTaskListCallback(this));
    }

    @Override
    ArrayList<DownloadTask> filter(ArrayList<DownloadTask> list) {
        ArrayList<DownloadTask> episodes = new ArrayList<DownloadTask>();
        // The series id comes from the arguments, so the fragment must be created with
        // seriesHeadID set.
        String head = getArguments().getString("seriesHeadID");
        for (DownloadTask task : list) {
            // Calling equals on the argument value means tasks with no seriesHeadID property are
            // dropped rather than matched.
            if (head.equals(task.properties.get("seriesHeadID"))) {
                episodes.add(task);
            }
        }
        return episodes;
    }

    /** 编辑状态：底栏与勾选框 */
    void setBottomBarVisible(boolean visible) {
        // Edit mode turns on the bottom bar, selection checkboxes and select-all button together,
        // so the three always agree.
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The edit button gets a new listener on each toggle: Off while editing, On otherwise, so
        // the next tap flips the mode.
        editView.setOnClickListener(visible ? new DownloadedTVSeriesEditOffListener(this) : new DownloadedTVSeriesEditOnListener(this));
        adapter.setSelectionMode(visible);
        checkAllVisible = visible;
        updateCheckAll(visible);
    }

    /** 全选状态 */
    @Override
    public void setEditMode(boolean checked) {
        // Despite its name, this override records the all-checked state and swaps the select-all
        // label between "select none" and "select all".
        allChecked = checked;
        selectAllView.setText(checked ? R.string.favorite_select_null : R.string.favorite_select_all);
    }

    void updateCheckAll(boolean visible) {
        selectAllView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelectedCountChanged(int count) {
        setSelectedCount(count);
    }

    /**
     * Fed by the adapter through onSelectedCountChanged each time a checkbox changes.
     */
    void setSelectedCount(int count) {
        selectedCount = count;
        // The delete button shows the count, for example "3" with three episodes ticked, and is
        // blank and disabled at zero.
        deleteView.setText(count > 0 ? String.valueOf(count) : "");
        deleteView.setEnabled(count > 0);
    }

    /**
     * Turns the delete and select-all buttons on or off together without touching their labels or
     * visibility.
     */
    void setActionsEnabled(boolean enabled) {
        deleteView.setEnabled(enabled);
        selectAllView.setEnabled(enabled);
    }

    /**
     * Static so the dialog listeners can hold the fragment explicitly; each button listener also
     * receives the dialog so it can dismiss it.
     */
    static void showDeleteDialog(DownloadedTVSeriesFragment fragment, String text) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(fragment.context);
        dialog.setTitle(text);
        dialog.setPositiveButton(R.string.common_confirm, new DownloadedTVSeriesDeleteConfirmListener(fragment, dialog));
        dialog.setNegativeButton(R.string.common_cancel, new DownloadedTVSeriesDialogCancelListener(fragment, dialog));
        dialog.show();
    }

    static void deleteTasks(DownloadedTVSeriesFragment fragment, ArrayList<DownloadTask> list) {
        // A new list is handed to the SDK, so later clearing of the caller's list such as
        // selectedItems does not change the request.
        SDKDownloadMgr.getInstance().deleteTasks(new ArrayList<DownloadTask>(list), new DownloadedTVSeriesTaskOperListener(fragment));
    }

    @Override
    public void onEntryClick(DownloadTask item) {
        // Playback waits for the auth callback; the episode's videoName is captured now so the
        // callback can title the player.
        auth(item, new DownloadedTVSeriesAuthCallback(this, item, item.properties.get("videoName")));
    }

    void playTask(String name, DownloadTask task) {
        playDownloadedVideo(this, task, name, null);
    }

    @Override
    OrderDialogFragment.OrderCallback orderCallback(String name, DownloadTask task) {
        // Used by the base class when auth requires a purchase, so playback can resume for this
        // task after ordering.
        return new DownloadedTVSeriesOrderCallback(this, name, task);
    }
}
