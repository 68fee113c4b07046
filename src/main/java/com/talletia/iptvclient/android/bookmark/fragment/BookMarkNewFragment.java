/*
 * Lists the user's bookmarked VoD items in a grid and lets the user select and delete them in
 * batches. onCreate prepares the list, the EventBus registration and the SDKBookMarkMgr.
 * onCreateView then looks up the views, attaches an adapter and starts loadBookMarks, whose reply
 * arrives in UserBookMarkListListener. onActivityCreated wires the click listeners, which need the
 * views found earlier. The small listener classes in this package keep a reference to the fragment
 * and read and write its package-private state directly, mainly editMode, selectAllFlag,
 * bookMarkList and bookMarkAdapter. Edit mode swaps the title bar for a selection bar, and a
 * confirmed delete sends every selected item in one request.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.bookmark.adapter.BookMarkAdapter;
import com.talletia.iptvclient.android.common.account.UserInfoHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.event.FullScreenEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The adapter is given this fragment as both its movie and its series back-refresh listener, in
 * initAdapter and again in the list callback, so calls through those interfaces land in the
 * refresh methods here.
 */
public class BookMarkNewFragment extends BaseHomeFragment implements ScrollStickyRefreshListener, DetailSeriesFragment.IOnSeriesBackRefreshListener, DetilMovieNewFragment.IOnBackRefreshListener {

    final static String TAG = "BookMarkNewFragment";

    /**
     * Set in onCreateView from getActivity(); onDestroy uses it to clear the secondary flag that
     * onCreateView set.
     */
    public MainActivityNew activity = null;

    private RelativeLayout titleLayout, editStatusLayout;
    private LinearLayout cancelEditLayout;
    GridView gridView;
    private FrameLayout deleteLayout;

    private LinearLayout editLayout;

    /**
     * Raised only by EditClickListener and lowered by the cancel and back paths; toggleEditMode
     * reads it to choose between entering and leaving edit mode, so callers must set it before
     * calling.
     */
    boolean editMode = false;
    /**
     * the number of bookmarks selected
     */
    int selectedCount = 0;

    /**
     * all bookmarks or not
     */
    boolean selectAllFlag = false;


    /**
     * Handed to the adapter at construction and replaced by the adapter's data after a delete;
     * updateSelectCount and EditClickListener compare against its size.
     */
    List<VoD> bookMarkList = null;
    private LinearLayout emptyLayout;
    SmartRefreshLayout refreshLayout;
    /**
     * Filled from the reply's totalcount field by the list callback, which resets it to 0 before
     * each parse.
     */
    int totalCount;
    /**
     * Set to null by refreshPage so that the next list callback builds a fresh adapter and
     * attaches it to the grid.
     */
    BookMarkAdapter bookMarkAdapter;
    private Boolean isClearFilter = false;
    private Boolean isSureFilter = false;
    //google analytics
    private Tracker tracker;
    //fb
    private AppEventsLogger eventsLogger;

    private UserInfoHelper userInfoHelper;

    /**
     * Sends the list and delete requests; results come back through listener callbacks, not as
     * return values.
     */
    SDKBookMarkMgr bookMarkMgr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, TAG + " onCreate");
        bookMarkList = new ArrayList();

        // Guarded because EventBus register throws if this instance is already subscribed;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bookMarkMgr = new SDKBookMarkMgr();
        // The tracker and the events logger are used in onResume to record a screen view and an
        // event each time the fragment resumes.
        tracker = ((BaseApp) AppContext.get()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.get());
        eventsLogger = AppEventsLogger.newLogger(AppContext.get());
    }

    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, TAG + " onCreateView");
        this.activity = (MainActivityNew) this.getActivity();
        // getActivity() returns null when the fragment is not attached; then no view is built and
        // none of the setup below runs.
        if (this.activity == null) {
            Logger.error(TAG, "mMainActivity is null");
            return null;
        }
        // Cleared again in onDestroy.
        activity.setSecondaryFlag(true);
        userInfoHelper = new UserInfoHelper(this.activity);
        View view = inflater.inflate(R.layout.bookmark_fragment_main, container, false);
        // Touches that no child view handles stop at this root view instead of passing on.
        view.setOnTouchListener(new ConsumeTouchListener(this));
        // Order matters: initAdapter needs gridView from initViews, and loadBookMarks later
        // updates the views and the adapter from its callback.
        initViews(view);
        this.initAdapter();
        this.loadBookMarks();
        return view;
    }

    /**
     * Analytics are sent before super.onResume(), and each logger is null-checked first.
     */
    @Override
    public void onResume() {
        if (tracker != null) {
            tracker.setScreenName("DemoTV.BOOKMARKS");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        //fb
        if (eventsLogger != null) {
            eventsLogger.logEvent("View_DemoTV_Bookmark");
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        activity.setSecondaryFlag(false);
        Logger.debug(TAG, TAG + " onDestroy");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Looks up each view and scales it with ViewUtils.adaptView. The whole body sits in one try
     * block, so the first failing lookup or call is logged as a warning and every field after it
     * is left unassigned.
     */
    public void initViews(View contentView) {
        try {
            ViewUtils.adaptView(contentView.findViewById(R.id.bookmark_rlayout));
            //title
            titleLayout = contentView.findViewById(R.id.bookmark_title_rlayout);
            sideMenuIcon = contentView.findViewById(R.id.bookmark_sidemenu_imgvew);
            titleText = contentView.findViewById(R.id.bookmark_title_txtvew);
            editText = contentView.findViewById(R.id.bookmark_edit_txtvew);
            editIcon = contentView.findViewById(R.id.bookmark_edit_ivew);
            editLayout = contentView.findViewById(R.id.bookmark_edit_llayout);
            if (BaseApp.smartHomeVersion == 1) {//book mark 去掉编辑的文字
                editText.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
            }
            ViewUtils.adaptView(titleLayout);
            ViewUtils.adaptView(sideMenuIcon);
            ViewUtils.adaptView(titleText);
            ViewUtils.adaptView(editText);
            ViewUtils.adaptView(editIcon);
            ViewUtils.adaptView(editLayout);

            //edit
            editStatusLayout = contentView.findViewById(R.id.bookmark_edit_status_rlayout);
            selectAllText = contentView.findViewById(R.id.selected_all_txtvew);
            selectedNumText = contentView.findViewById(R.id.selected_num_txtvew);
            cancelEditText = contentView.findViewById(R.id.cancel_edit_status_txtvew);
            cancelEditLayout = contentView.findViewById(R.id.bookmark_cancel_edit_llayout);
            ViewUtils.adaptView(editStatusLayout);
            ViewUtils.adaptView(selectAllText);
            ViewUtils.adaptView(selectedNumText);
            ViewUtils.adaptView(cancelEditText);
            ViewUtils.adaptView(cancelEditLayout);
            //list
            emptyLayout = contentView.findViewById(R.id.data_empty_line_layout_view);
            gridView = contentView.findViewById(R.id.grid_column_video_bookmark);
            // Tablets get a 5-column grid, other devices 3.
            if (DeviceUtils.isTablet(_mActivity)) {
                gridView.setNumColumns(5);
            } else {
                gridView.setNumColumns(3);
            }
            emptyLayout = contentView.findViewById(R.id.data_empty_line_layout_view);
            refreshLayout = contentView.findViewById(R.id.bookmark_fg_main_SmartRefreshLayout);
            refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
            BallPulseFooter ballPulseFooter = new BallPulseFooter(activity);
            ballPulseFooter.a(activity.getResources().getColor(R.color.black));
            refreshLayout.setRefreshFooter(ballPulseFooter);
            refreshLayout.a(true);
            // Pull-to-refresh goes to PullRefreshListener, which reloads only outside edit mode.
            refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
            ViewUtils.adaptView(gridView);

            //delete
            deleteLayout = contentView.findViewById(R.id.bookmark_delete_flayout);
            ViewUtils.adaptView(deleteLayout);
            ViewUtils.adaptView(contentView.findViewById(R.id.bookmark_delete_imgvew));
            ViewUtils.adaptView(contentView.findViewById(R.id.bookmark_delete_txtvew));

        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage());
        }
    }

    /**
     * Shows the empty placeholder when the list is null or has no items, otherwise the grid; each
     * view is null-checked because initViews can stop early.
     */
    final void updateEmptyView() {
        if (bookMarkList == null || bookMarkList.size() == 0) {
            if (gridView != null) {
                gridView.setVisibility(View.GONE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (gridView != null) {
                gridView.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound here, after onCreateView, because they attach to views found in
        // initViews.
        bindListeners();

    }

    /**
     * Builds the first adapter over the shared bookMarkList, registers this fragment for both
     * back-refresh callbacks and attaches the adapter to the grid.
     */
    private void initAdapter() {
        bookMarkAdapter = new BookMarkAdapter(this, bookMarkList, _mActivity);
        bookMarkAdapter.setMovieBackRefreshListener((DetilMovieNewFragment.IOnBackRefreshListener) this);
        bookMarkAdapter.setSeriesBackRefreshListener((DetailSeriesFragment.IOnSeriesBackRefreshListener) this);
        gridView.setAdapter(bookMarkAdapter);
    }

    /**
     * Shows the progress dialog and then requests the bookmarks; UserBookMarkListListener parses
     * the reply and dismisses the dialog.
     */
    private void loadBookMarks() {
        showLoadingDialog();
        this.userInfoHelper.getBindUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only page 1 is asked for, at 500 items per page; nothing here requests later pages.
        params.put("pageno", "1");
        params.put("numperpage", "500");
        bookMarkMgr.getUserBookMarkList(params, new UserBookMarkListListener(this));
    }


    /**
     * Must run after initViews, since it attaches to those views; each listener receives this
     * fragment and acts on its fields.
     */
    public void bindListeners() {

        //side menu
        sideMenuIcon.setOnClickListener(new BackClickListener(this));
        //edit
        editLayout.setOnClickListener(new EditClickListener(this));
        //edit status layout
        cancelEditLayout.setOnClickListener(new CancelEditClickListener(this));
        //all selected
        selectAllText.setOnClickListener(new SelectAllClickListener(this));
        //delete layout,click delete->showDeleteConfirm
        deleteLayout.setOnClickListener(new DeleteClickListener(this));

    }

    /**
     * Treats editMode as the target state: true enters edit mode and false leaves it. For example,
     * EditClickListener sets it to true and then calls this.
     */
    protected void toggleEditMode() {
        if (editMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    /**
     * Deletes every item the adapter reports as selected in a single doDelBookMark request. The
     * three parameter strings are built in the same order, so the i-th comma-separated entry in
     * each belongs to the same bookmark: items (content c1, column k1, type t1) and (c2, k2, t2)
     * give "c1,c2", "k1,k2" and "t1,t2".
     */
    protected void deleteSelected() {
        Logger.debug(TAG, "delBookMark start.");
        if (bookMarkAdapter != null) {
            ArrayList<VoD> listDel = bookMarkAdapter.getSelectedList();
            // With nothing selected no request is sent and the edit state is left as it is.
            if (listDel.size() == 0) {
                Logger.debug(TAG, "listDel size is 0.");
                return;
            } else {
                try {
                    UserInfoHelper userInfoUtil = new UserInfoHelper(activity.getApplicationContext());
                    Logger.debug(TAG, "binduserid = " + userInfoUtil.getBindUserId());
                    StringBuffer groupbookmarkid = new StringBuffer();
                    StringBuffer bookmarktype = new StringBuffer();
                    StringBuffer bookmarkcode = new StringBuffer();

                    // A comma is added before every entry except the first, so n items give n-1
                    // commas in each string.
                    for (int i = 0; i < listDel.size(); i++) {
                        if (i == 0) {
                            bookmarktype.append(listDel.get(i).getBookmarktype());
                            groupbookmarkid.append(listDel.get(i).getColumnCode());
                            bookmarkcode.append(listDel.get(i).getContentCode());

                        } else {
                            bookmarktype.append(",").append(listDel.get(i).getBookmarktype());
                            groupbookmarkid.append(",").append(listDel.get(i).getColumnCode());
                            bookmarkcode.append(",").append(listDel.get(i).getContentCode());
                        }

                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("contentcodes", bookmarkcode.toString());
                    params.put("columncodes", groupbookmarkid.toString());
                    params.put("bookmarktypes", bookmarktype.toString());
                    // The callback updates the views once the reply arrives; the steps after the
                    // if-chain run for every result code.
                    bookMarkMgr.doDelBookMark(params, new SDKBookMarkMgr.OnBookMarkDelReturnListener() {
                        @Override
                        public void onBookMarkDelReturn(String argo, String arg1, String argResult) {

                            // Result "0" is the success path: the deleted items are removed from
                            // the adapter's data, and toggleBookMark is then called on each of
                            // them.
                            if ("0".equals(argo)) {
                                Logger.debug(TAG, "del bookmark success.");
                                AlertManager.getInstance().showToast(R.string.bookmark_del_success);
                                for (int i = 0; i < listDel.size(); i++) {
                                    bookMarkAdapter.getData().remove(listDel.get(i));
                                }
                                // Points the fragment's list at the adapter's data so that later
                                // size checks see only the remaining items.
                                bookMarkList = bookMarkAdapter.getData();
                                for (int i = 0; i < listDel.size(); i++) {
                                    listDel.get(i).toggleBookMark();
                                    Logger.debug(TAG, "del bookmark success." + "getContentCode =" + listDel.get(i).getContentCode() + "getColumnCode = " + listDel.get(i).getColumnCode() + " = " + listDel.get(i).getBookmarktype());
                                }
                                bookMarkAdapter.setVodList(bookMarkList);
                                bookMarkAdapter.notifyDataSetChanged();
                                if (refreshLayout.l()) {
                                    refreshLayout.n();
                                    refreshLayout.o();
                                }
                                // When the last item is gone the page reloads, which drops the
                                // adapter and requests the list again.
                                if (bookMarkAdapter.getCount() == 0) {
                                    refreshPage();
                                }
                            } else if ("70119901".equals(argo)) {
                                EventBus.getDefault().post(new SessionExpiredEvent());
                            } else {
                                AlertManager.getInstance().showToast(R.string.bookmark_del_failed);
                            }
                            // Runs for every result: leaves edit mode, hides the delete bar and
                            // resets the select-all flag and its label.
                            exitEditMode();
                            updateDeleteLayout(0);
                            dismissLoadingDialog();
                            selectAllFlag = false;
                            selectAllText.setText(_mActivity.getResources().getString(R.string.favorite_select_all));
                        }
                    });

                } catch (Exception ex) {
                    Logger.debug(TAG, ex.getMessage());
                }
            }
        }

    }


    /**
     * Swaps the title bar for the selection bar, switches the adapter into edit mode and refreshes
     * the count text and the delete bar from the current selection.
     */
    protected void enterEditMode() {
        titleLayout.setVisibility(View.GONE);
        editStatusLayout.setVisibility(View.VISIBLE);

        if (bookMarkAdapter != null) {
            bookMarkAdapter.setEditMode(true);

            updateSelectCount(bookMarkAdapter.getSelectedList().size());
        }
    }

    /**
     * Restores the title bar and hides both the selection bar and the delete bar; it does not
     * change editMode.
     */
    protected void exitEditMode() {
        titleLayout.setVisibility(View.VISIBLE);
        editStatusLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);

        if (bookMarkAdapter != null) {
            bookMarkAdapter.setEditMode(false);
        }
    }

    /**
     * Updates the counter text, the select-all flag and label, and the delete bar for num selected
     * items. The all-selected test comes first: with 5 bookmarks, num 5 sets the flag and shows
     * the favorite_select_null label, 0 or 1 uses the singular string, and 3 uses the plural one.
     * With a single bookmark, selecting it takes the first branch and so uses the plural string.
     */
    public void updateSelectCount(int num) {
        if (num == bookMarkList.size()) {
            selectedNumText.setText(String.format(activity.getResources().getString(R.string.bookmark_select_nums), num));
            selectAllFlag = true;
            selectAllText.setText(getResources().getString(R.string.favorite_select_null));
        } else if (num <= 1) {
            selectedNumText.setText(String.format(activity.getResources().getString(R.string.bookmark_select_num), num));
            Logger.debug(TAG, "mtxtvewSelectNum =" + String.format(activity.getResources().getString(R.string.bookmark_select_num), num));
            selectAllFlag = false;
            selectAllText.setText(_mActivity.getResources().getString(R.string.favorite_select_all));
        } else {
            selectedNumText.setText(String.format(activity.getResources().getString(R.string.bookmark_select_nums), num));
            selectAllFlag = false;
            selectAllText.setText(getResources().getString(R.string.favorite_select_all));
        }
        updateDeleteLayout(num);
    }

    /**
     * In edit mode, editMode is cleared first so toggleEditMode takes the exit path, the selection
     * is reset and true is returned; otherwise the fragment pops itself, posts
     * FullScreenEvent(false) and returns false.
     */
    @Override
    public boolean keyBack() {
        boolean value = false;
        if (editMode) {
            editMode = false;
            toggleEditMode();
            if (bookMarkAdapter != null) {
                bookMarkAdapter.resetSelection();
            }
            value = true;
        } else {
            pop();
            EventBus.getDefault().post(new FullScreenEvent(false));
            value = false;
        }
        return value;
    }

    /**
     * Reloads from scratch: drops the adapter so the list callback builds a new one, empties the
     * list and calls loadBookMarks, which shows the progress dialog again.
     */
    @Override
    public void refreshPage() {
        bookMarkAdapter = null;
        if (bookMarkList != null) {
            bookMarkList.clear();
        }
        loadBookMarks();
    }

    /**
     * The confirm button runs deleteSelected through DeleteConfirmListener; the cancel button only
     * closes the dialog.
     */
    void showDeleteConfirm(String tips) {
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getContext());
        confirmDialog.setTitle(tips);
        confirmDialog.setPositiveButton(R.string.common_confirm, new DeleteConfirmListener(this, confirmDialog));
        confirmDialog.setNegativeButton(R.string.common_cancel, new CancelDialogListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Any nonzero count shows the delete bar; 0 hides it.
     */
    public void updateDeleteLayout(int num) {
        if (num == 0) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new spinner dialog on every call and keeps only the latest one in waitingDialog,
     * which is the one dismissLoadingDialog closes.
     */
    private void showLoadingDialog() {
        this.waitingDialog = new ProgressDialog(_mActivity);
        this.waitingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.waitingDialog.setMessage(this._mActivity.getResources().getString(R.string.play_activity_play_load_data));
        this.waitingDialog.setIcon(0);
        this.waitingDialog.show();
    }

    /**
     * Called from the list and delete callbacks; when no dialog exists or it is already hidden, it
     * only writes a log line.
     */
    final void dismissLoadingDialog() {
        if (this.waitingDialog != null && this.waitingDialog.isShowing()) {
            this.waitingDialog.dismiss();
        } else {
            Logger.info("BookMarkNewFragment", "mWaitingProgressDia is null.");
        }

    }

    private ProgressDialog waitingDialog;

    /**
     * common navigation bar views
     */
    private ImageView sideMenuIcon;
    private TextView titleText;
    private ImageView editIcon;
    private TextView editText;
    /**
     * Package-private because EditClickListener and SelectAllClickListener set its label directly.
     */
    TextView selectAllText;
    private TextView selectedNumText;
    private TextView cancelEditText;

    /**
     * Reloads only outside edit mode, so refreshPage does not throw away a selection in progress.
     */
    @Override
    public void onMyRefreshListViewRefresh() {
        Logger.debug(TAG, "onMyRefreshListViewRefresh");
        if (!editMode) {
            refreshPage();
        }
    }

    /**
     * Reloads unconditionally, even in edit mode.
     */
    @Override
    public void onToRefreshDate() {
        Logger.debug(TAG, "onToRefreshDate");
        refreshPage();
    }

}
