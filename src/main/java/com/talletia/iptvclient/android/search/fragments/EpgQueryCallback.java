/*
 * Receives the EPG search reply. The fragment parses the data into channel beans, which are
 * appended to its channel list; the request flags are reset and the adapter is refreshed. Then one
 * single-channel info query is issued for each new bean. On failure only the flags are reset, so
 * the list stays as it was.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.settings.ServerSettings;
import com.talletia.iptvclient.android.search.EpgSearchHelper;

import java.util.List;

class EpgQueryCallback implements EpgSearchHelper.EpgSearchCallback {
    final SearchLiveFragment fragment;

    EpgQueryCallback(SearchLiveFragment searchLiveFragment) {
        this.fragment = searchLiveFragment;
    }

    @Override
    public void onSuccess(String data) {
        Logger.info("SearchLiveFragment", "queryDataFromEPGServer data=" + data);
        // Raw List whose elements are cast to ServerSettings below, so parseChannelJson must
        // produce that type.
        List channelList = this.fragment.parseChannelJson(data);
        this.fragment.channels.addAll(channelList);
        this.fragment.isFirstLoad = true;
        this.fragment.isRefreshing = true;
        // Clearing isRequesting lets ScrollListener start the next query once the user reaches the
        // end of the list.
        this.fragment.isRequesting = false;
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        // Only the newly parsed channels are queried, not the whole accumulated list.
        for (int i = 0; i < channelList.size(); i++) {
            this.fragment.querySingleChannelInfo((ServerSettings) channelList.get(i));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.warn("SearchLiveFragment", "errorcode=" + code + ",errormsg=" + message);
        // Flags are set the same way as on success, so a failed request does not block later
        // loads.
        this.fragment.isFirstLoad = true;
        this.fragment.isRefreshing = true;
        this.fragment.isRequesting = false;
    }
}
