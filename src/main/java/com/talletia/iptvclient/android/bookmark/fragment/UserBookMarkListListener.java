/*
 * Handles the reply to the bookmark list request that loadBookMarks sends. On result "0" it
 * rebuilds the fragment's bookMarkList from the JSON "data" array, one VoD per element, and then
 * hands the list to the adapter, creating a new adapter if refreshPage dropped the old one. It
 * then updates the empty view and the refresh layout. Any other result either posts a
 * SessionExpiredEvent or shows a toast and uploads an error log. Every path ends by dismissing the
 * progress dialog that loadBookMarks showed.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.bookmark.adapter.BookMarkAdapter;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class UserBookMarkListListener implements SDKBookMarkMgr.OnUserBookMarkListReturnListener {

    final BookMarkNewFragment fragment;

    UserBookMarkListListener(BookMarkNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserBookMarkListReturn(String argo, String arg1, String data) {
        Logger.debug(BookMarkNewFragment.TAG, "getUserBookMarkList =" + argo + "data = " + data);
        if ("0".equals(argo)) {
            Logger.debug(BookMarkNewFragment.TAG, "del bookmark success. DATA:" + data);
            // The list is emptied before parsing, so if parsing fails part-way it holds only the
            // items read so far.
            if (fragment.bookMarkList == null) {
                fragment.bookMarkList = new ArrayList();
            } else {
                fragment.bookMarkList.clear();
            }
            // Reset first, so a reply without totalcount leaves 0 rather than the previous count.
            fragment.totalCount = 0;
            try {
                JSONObject js = new JSONObject(data);

                if (js != null && js.has("data")) {
                    JSONArray jsa = js.optJSONArray("data");
                    if (jsa != null && jsa.length() != 0) {
                        for (int i = 0; i < jsa.length(); i++) {
                            // Each element goes through VoD.analysisPublicJson into a map, and a
                            // VoD is built from that map; an element that is not a JSON object
                            // throws on the cast and lands in the catch below.
                            JSONObject jsVod = (JSONObject) jsa.get(i);
                            HashMap<String, Object> jsCtVod = new HashMap<>();
                            VoD.analysisPublicJson(jsVod, jsCtVod);
                            VoD bookmarkVod = new VoD(jsCtVod);
                            fragment.bookMarkList.add(bookmarkVod);
                        }
                        // A null adapter here means refreshPage ran. The new adapter is set up the
                        // same way as in initAdapter and attached to the grid.
                        if (fragment.bookMarkAdapter == null) {
                            fragment.bookMarkAdapter = new BookMarkAdapter(fragment, fragment.bookMarkList, fragment._mActivity);
                            fragment.bookMarkAdapter.setMovieBackRefreshListener((DetilMovieNewFragment.IOnBackRefreshListener) fragment);
                            fragment.bookMarkAdapter.setSeriesBackRefreshListener((DetailSeriesFragment.IOnSeriesBackRefreshListener) fragment);
                            fragment.gridView.setAdapter(fragment.bookMarkAdapter);
                            fragment.updateEmptyView();
                            fragment.bookMarkAdapter.notifyDataSetChanged();
                        } else {
                            fragment.bookMarkAdapter.setVodList(fragment.bookMarkList);
                            fragment.updateEmptyView();
                            fragment.bookMarkAdapter.notifyDataSetChanged();
                        }
                        fragment.updateEmptyView();
                        if (fragment.refreshLayout != null) {
                            fragment.refreshLayout.n();
                            fragment.refreshLayout.o();
                        }
                    } else {
                        // An empty data array shows the no-data toast, while a reply with no data
                        // key at all goes to the else below and shows no toast.
                        AlertManager.getInstance().showToast(R.string.bookmark_list_hasnodata);
                        if (fragment.bookMarkAdapter != null) {
                            fragment.bookMarkAdapter.notifyDataSetChanged();
                        }
                        fragment.updateEmptyView();
                        if (fragment.refreshLayout != null) {
                            fragment.refreshLayout.n();
                            fragment.refreshLayout.o();
                        }
                    }

                } else {
                    if (fragment.bookMarkAdapter != null) {
                        fragment.bookMarkAdapter.notifyDataSetChanged();
                    }
                    fragment.updateEmptyView();
                    if (fragment.refreshLayout != null) {
                        fragment.refreshLayout.n();
                        fragment.refreshLayout.o();
                    }
                }
                // Read after the list is shown; a non-numeric value throws NumberFormatException,
                // and the catch then refreshes the views again.
                if (js != null && js.has("totalcount")) {
                    fragment.totalCount = Integer.valueOf(js.optString("totalcount"));
                }
            } catch (Exception e) {
                // Any parse failure still refreshes the adapter, the empty view and the refresh
                // layout from whatever bookMarkList holds at that point.
                if (fragment.bookMarkAdapter != null) {
                    fragment.bookMarkAdapter.notifyDataSetChanged();
                }
                fragment.updateEmptyView();
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.n();
                    fragment.refreshLayout.o();
                }
                Logger.warn(BookMarkNewFragment.TAG, e.getLocalizedMessage());
            }

        } else {
            // This result code posts a SessionExpiredEvent and leaves the views as they are.
            if ("70119901".equals(argo)) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            } else {
                AlertManager.getInstance().showToast(R.string.bookmark_list_hasnodata);
                // The uploaded log carries the result code plus arg1 joined directly to data;
                // ErrorLogUploadListener only logs the outcome.
                ErrorLogManager.getInstance().uploadErrorLog(argo, arg1 + data, new ErrorLogUploadListener(this));
                if (fragment.bookMarkAdapter != null) {
                    fragment.bookMarkAdapter.notifyDataSetChanged();
                }
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.b(false);
                    fragment.refreshLayout.o();
                }
                fragment.updateEmptyView();
            }
        }
        // Runs on every path, including session expiry and parse failure.
        fragment.dismissLoadingDialog();
    }
}
