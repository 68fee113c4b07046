/*
 * Receives actions from the series download view. A new download request stores its session input,
 * definition and idle download type on the fragment. It then either authorizes first or starts the
 * task directly, depending on the head info's authorization flag.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.iptvclient.android.vod.widget.SeriesDetailDownloadView;

import java.util.HashMap;

/**
 * 剧集下载视图的回调
 */
class DetailSeriesFragmentClosure18 implements SeriesDetailDownloadView.IVideoDetailDownloadListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure18(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addNewDownloadTask(String strAddDownloadTaskInput, String downloadDefinition, String idleDownloadType) {
        HashMap<String, String> mapDownloadTaskParams = new HashMap<>();
        fragment.strDownloadTaskSesson = strAddDownloadTaskInput;
        fragment.strDownloadTaskDefinition = downloadDefinition;
        fragment.strDownloadTaskIdleDownloadType = idleDownloadType;
        /* 如果提前判断了鉴权这里就不需要再重新走鉴权了 */
        if (!TextUtils.equals("1", fragment.mHeadInfo.getAuthorized())) {
            // Any authorization value other than "1", including null, goes through
            // authDownloadItems with the current head info.
            fragment.authDownloadItems(fragment.mHeadInfo);
        } else {
            fragment.toDownlaodTask();
        }
    }

    @Override
    public void querySeries(int index) {
        // Page index is 1-based, so the page's first slot is mPageSize * (index - 1). The test
        // requires that slot to exist in malstEpisode and to have no mEpisodeInfo yet. For
        // example, with mPageSize 20 and index 3 it checks slot 40, which needs a list of at least
        // 41 episodes.
        if ((DetailSeriesFragment.mPageSize * (index - 1) + 1 <
                fragment.malstEpisode.size() + 1)
                && (fragment.malstEpisode.get(
                DetailSeriesFragment.mPageSize * (index - 1)).mEpisodeInfo == null)) {

        }
    }
}
