/*
 * Hosts the "downloading" and "downloaded" pages in a ViewPager and owns edit mode, select-all,
 * delete, and the local/set-top-box storage switch. The download SDK's reports and the filter menu
 * both funnel into handler message 11, which refreshes the pages. Edit-mode and selection changes
 * are pushed down to each page and its adapter. Deletion goes from deleteNotify to a confirm
 * listener and then to deleteTasks through the SDK. The SDK listener is set in onCreateView and
 * cleared in onDestroyView.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.IDownloadListener;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 下载管理：“下载中”与“已下载”两页，编辑模式下多选删除；下载SDK上报任务状态与进度时刷新两页
 */
public class DownloadNewFragment extends SupportFragment implements FilterPopupWindow.FilterListener, IDownloadListener {

    /**
     * Position 0 is downloading and 1 is downloaded; entries are replaced by the instances the
     * pager actually uses.
     */
    final List<DownloadBaseFragment> pages = new ArrayList<DownloadBaseFragment>();
    /**
     * Snapshot of the current page's selection, taken by refreshSelection.
     */
    ArrayList<DownloadTask> selectedItems = new ArrayList<DownloadTask>();
    int selectedCount;
    boolean editMode;
    boolean deleting;
    boolean allChecked;
    /**
     * Last value computed by updateEditButton.
     */
    boolean editButtonState;
    /**
     * Updated outside this class; it holds the time of the last tab click.
     */
    long lastTabClickTime;
    Context context;
    /**
     * The handler gets this fragment; it receives message 11 for refresh and 16 for error text.
     */
    final DownloadNewFragmentHandler handler = new DownloadNewFragmentHandler(this);
    ViewPager viewPager;
    LinearLayout tabLayout;
    View indicator;
    TextView firstTabView;
    TextView secondTabView;
    TextView storageText;
    FilterPopupWindow menuHelper;
    private TextView editView;
    private TextView selectAllView;
    private TextView deleteView;
    private View bottomBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.download_new_fragment, container, false);
        // The host layout's own list is hidden because the pages supply the lists.
        view.findViewById(R.id.download_list).setVisibility(View.GONE);
        view.findViewById(R.id.download_back).setOnClickListener(new DownloadNewBackClickListener(this));
        menuHelper = new FilterPopupWindow(context);
        menuHelper.setListener(this);
        view.findViewById(R.id.download_menu).setOnClickListener(new MenuClickListener(this));
        editView = (TextView) view.findViewById(R.id.download_edit);
        tabLayout = (LinearLayout) view.findViewById(R.id.download_tab_layout);
        indicator = view.findViewById(R.id.download_tab_indicator);
        // The listener fires after layout, once the tab widths needed to place the indicator are
        // known.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DownloadNewLayoutListener(this));
        firstTabView = (TextView) view.findViewById(R.id.download_tab_first);
        secondTabView = (TextView) view.findViewById(R.id.download_tab_second);
        firstTabView.setOnClickListener(new DownloadNewFirstTabClickListener(this));
        secondTabView.setOnClickListener(new DownloadNewSecondTabClickListener(this));
        storageText = (TextView) view.findViewById(R.id.download_storage_text);
        bottomBar = view.findViewById(R.id.download_bottom_bar);
        selectAllView = (TextView) view.findViewById(R.id.download_select_all);
        selectAllView.setOnClickListener(new SelectAllClickListener(this));
        deleteView = (TextView) view.findViewById(R.id.download_delete);
        deleteView.setOnClickListener(new DeleteClickListener(this));
        // Cleared first so a recreated view does not add duplicate pages.
        pages.clear();
        pages.add(new DownloadingFragment());
        pages.add(new DownloadedFragment());
        viewPager = (ViewPager) view.findViewById(R.id.download_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The base method may return an instance that the fragment manager restored,
                // rather than the one created above.
                DownloadBaseFragment page = (DownloadBaseFragment) super.instantiateItem(container, position);
                // Storing that instance keeps edit-mode and selection calls aimed at the visible
                // fragments.
                pages.set(position, page);
                return page;
            }
        });
        // At this point the pages have no adapters yet, so setEditMode skips them and only resets
        // this fragment's controls.
        setEditMode(false);
        showStorage();
        // This fragment becomes the SDK's listener, so reports reach onDownloadReport while the
        // view exists.
        SDKDownloadMgr.getInstance().setDownloadNumListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the view goes away so reports stop reaching a destroyed
        // view.
        SDKDownloadMgr.getInstance().setDownloadNumListener(null);
        super.onDestroyView();
    }

    /** 出错时提示并刷新(16)，否则刷新两页(11) */
    @Override
    public void onDownloadReport(String msgType, String strErrorCode, String strErrorMsg, String downLoadType, List<Map<String, String>> list) {
        // Only error code "0" is success. Any other code, including null, sends message 16
        // carrying the error message.
        if ("0".equals(strErrorCode)) {
            handler.sendEmptyMessage(11);
        } else {
            handler.obtainMessage(16, strErrorMsg).sendToTarget();
        }
    }

    /** 机顶盒上的下载显示其存储空间 */
    private void showStorage() {
        // Example: storage type 3 shows the text and queries the box; 0 or 1 hides it and skips
        // the query.
        storageText.setVisibility(DownloadManager.getInstance().getFilterType() == 3 ? View.VISIBLE : View.GONE);
        if (DownloadManager.getInstance().getFilterType() == 3) {
            SDKDownloadMgr.getInstance().queryStorageInfo(new DownloadNewStorageListener(this));
        }
    }

    @Override
    public void onLocalClick() {
        // The choice is persisted before the refresh so the pages query with the new filter.
        DownloadManager.getInstance().setStorageType(0);
        menuHelper.selectLocal();
        showStorage();
        handler.sendEmptyMessage(11);
    }

    @Override
    public void onStbClick() {
        DownloadManager.getInstance().setStorageType(3);
        menuHelper.selectStb();
        showStorage();
        handler.sendEmptyMessage(11);
    }

    void setEditMode(boolean mode) {
        editMode = mode;
        // Pages whose view has not been created yet have no adapter and are skipped.
        for (DownloadBaseFragment page : pages) {
            if (page.adapter != null) {
                page.setEditMode(mode);
            }
        }
        editView.setText(mode ? R.string.common_cancel : R.string.edit);
        // The edit button toggles between cancel and edit, switching its listener to match.
        editView.setOnClickListener(mode ? new ExitEditModeClickListener(this) : new EnterEditModeClickListener(this));
        setBottomBarVisible(mode);
        if (!mode) {
            // Leaving edit mode clears the count label.
            setSelectedCount(0);
        }
    }

    void exitEditMode() {
        setEditMode(false);
    }

    void setBottomBarVisible(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setEditable(boolean editable) {
        editView.setEnabled(editable);
        deleteView.setEnabled(editable);
    }

    /** 删除后：当前页还有任务时编辑按钮可用 */
    void updateEditButton(boolean enabled) {
        // The button stays enabled when the caller says so, or when the current page still has
        // tasks.
        editButtonState = enabled || !pages.get(viewPager.getCurrentItem()).tasks.isEmpty();
        setEditable(editButtonState);
    }

    void setSelectAllState(boolean all) {
        allChecked = all;
        selectAllView.setText(all ? R.string.favorite_select_null : R.string.favorite_select_all);
    }

    void setSelectedCount(int count) {
        selectedCount = count;
        // A zero count leaves the label empty, and the select-all state is not changed.
        deleteView.setText(count > 0 ? String.valueOf(count) : "");
        if (count > 0) {
            DownloadBaseFragment page = pages.get(viewPager.getCurrentItem());
            // Example: 3 selected on a page of 3 tasks switches the button to "select none"; 2 of
            // 3 shows "select all".
            setSelectAllState(count == page.tasks.size());
        }
    }

    /** 当前页选中的任务 */
    void refreshSelection() {
        // Copied so later selection changes in the adapter do not alter this snapshot.
        selectedItems = new ArrayList<DownloadTask>(pages.get(viewPager.getCurrentItem()).getSelectedItems());
    }

    void deleteNotify(String text) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(context);
        dialog.setTitle(text);
        dialog.setPositiveButton(R.string.common_confirm, new DownloadNewDeleteConfirmListener(this));
        dialog.setNegativeButton(R.string.common_cancel, new DownloadNewCancelListener(this, dialog));
        dialog.show();
    }

    static void deleteTasks(DownloadNewFragment fragment, ArrayList<DownloadTask> tasks) {
        // The SDK gets a copy of the list, and the result goes to DownloadNewTaskOperListener.
        SDKDownloadMgr.getInstance().deleteTasks(new ArrayList<DownloadTask>(tasks), new DownloadNewTaskOperListener(fragment));
    }

    /** 订购记录中的失效时间，格式同下载任务的 dtExpiredDate */
    static String parseExpireDate(DownloadNewFragment fragment, JSONObject item) {
        // The order's endtime is read in the server format and rewritten as yyyy.MM.dd HH:mm:ss to
        // match dtExpiredDate.
        return DateFormatUtil.format(DateParser.parse(item.optString("endtime")), "yyyy.MM.dd HH:mm:ss");
    }
}
