/*
 * Handles the reply to a bookmark delete request for a BookMarkNewFragment: on success the entries
 * passed in are removed from the fragment's list, and whatever the outcome the adapter is
 * refreshed and edit mode is switched off.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class BookMarkDelReturnListener implements SDKBookMarkMgr.OnDelBookMarkReturnListener {
    final BookMarkNewFragment fragment;

    final ArrayList list;

    BookMarkDelReturnListener(BookMarkNewFragment bookmarknewfragment, ArrayList arraylist) {
        fragment = bookmarknewfragment;
        list = arraylist;
    }

    public void onDelBookMarkReturn(String result, String s) {
        // On result "0" the requested entries leave the list; code 70119901 posts a
        // SessionExpiredEvent; any other code keeps every entry.
        if("0".equals(result)) {
            fragment.bookMarkList.removeAll(list);
        } else if("70119901".equals(result)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }

        fragment.bookMarkAdapter.clearSelected();
        fragment.bookMarkAdapter.setVodList(fragment.bookMarkList);
        fragment.bookMarkAdapter.notifyDataSetChanged();
        fragment.updateDeleteLayout(fragment.bookMarkAdapter.getData().size());
        fragment.updateEmptyView();
        fragment.editMode = false;
        fragment.toggleEditMode();
    }
}
