/*
 * Reacts to the result of an episode authorization started by SeriesDetailDownloadViewClosure6,
 * reaching the download view's state through that listener's owner. If authorization fails for any
 * reason, the order tips for the series head are shown when an event action is set. On success,
 * the episode number is read from the clicked grid cell and a download task is queued. A task is
 * added only if the episode is in the series list, is not already downloaded, and one of the three
 * known definitions is selected.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogEx;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;

import java.util.List;

class AuthResultListener implements SDKAuthMgr.OnDoAuthReturnListener {
    AuthResultListener(SeriesDetailDownloadViewClosure6 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String strAuthOperatorProductCode,
            String strAuthResultCode, List<Product> productList) {
        if (null != listener.owner.mEventAction) {
            listener.owner.mEventAction.doOrderTips(listener.owner.mHeadinfo);
        }
    }

    @Override
    public void onDoAuthOtherFailReturn(String strAuthOperatorProductCode,
            String strAuthResultCode) {
        if (null != listener.owner.mEventAction) {
            listener.owner.mEventAction.doOrderTips(listener.owner.mHeadinfo);
        }
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo info) {
        // The view is the clicked grid cell passed in by Closure6, so its label holds the episode
        // text.
        View tv = view.findViewById(R.id.detail_series_episode_gvew_txtvew);
        String text = ((TextView) tv).getText().toString();
        // A label of "E07" becomes "07" and then 7; text that is not a number once "E" is removed
        // makes parseInt throw NumberFormatException.
        int iEpisode = Integer.parseInt(text.replace("E", ""));
        // The series list holds string numbers, so 7 is checked as "7", not "07".
        if (false == listener.owner.mlstSeriesNum.contains("" + iEpisode)) {
            LogEx.d("SeriesDetailDownloadDialog", "do not have this episode");
            return;
        }
        if (true == listener.owner.mDownloadedList.contains(iEpisode)) {
            LogEx.d("SeriesDetailDownloadDialog", "already downloaded");
            return;
        }
        //add to download list
        if (listener.owner.mListener != null) {
            // The definition strings must match the ones set by Closure7; any other value, or
            // null, queues no task.
            if (listener.owner.mstrDownloadDefinition != null
                    && listener.owner.mstrDownloadDefinition.equals("HD")) {
                // The third argument is the "0" or "1" idle flag set by Closure8.
                listener.owner.mListener.addNewDownloadTask("" + iEpisode, "HD", listener.owner.mstrIdleDownloadType);
            } else if (listener.owner.mstrDownloadDefinition != null
                    && listener.owner.mstrDownloadDefinition.equals("SD")) {
                listener.owner.mListener.addNewDownloadTask("" + iEpisode, "SD", listener.owner.mstrIdleDownloadType);
            } else if (listener.owner.mstrDownloadDefinition != null
                    && listener.owner.mstrDownloadDefinition.equals("SD-H")) {
                listener.owner.mListener.addNewDownloadTask("" + iEpisode, "SD-H", listener.owner.mstrIdleDownloadType);
            }
        }
    }

    final SeriesDetailDownloadViewClosure6 listener;
    final View view;
}
