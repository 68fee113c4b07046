/*
 * Handles the result of adding a download task. On code "0" it warns when the network type reads
 * as 2, which the existing note ties to mobile data, then asks the episode download view to
 * recompute its selection count. Any other code shows a task-added error toast.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.download.util.NetworkUtil;

/**
 * 下载监听
 */
class DetailSeriesFragmentClosure19 implements TaskOperListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure19(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskOperReturn(String strErrorCode, String strErrorMsg,
                                 String strResposeInfo) {
        Logger.debug("DetailSeriesFragment", "add downloadtask return strErrorCode = " + strErrorCode
                + " strErrorMsg = " + strErrorMsg + " strResposeInfo = " + strResposeInfo);
        if (TextUtils.equals("0", strErrorCode)) {
            /** 如果是非wifi网络 网络是移动数据，则弹出提示用户当前处于非Wifi网络 */
            if (NetworkUtil.getNetworkType() == 2) {
                    // The network warning does not stop the task. It only informs the user, and
                    // the selection refresh below still runs.
                    AlertManager
                            .getInstance().showToast(
                                    fragment.getResources()
                                            .getString(
                                                    R.string.network_environment_prompt_msg));
                }
            // The download view may be absent, in which case only the toast, if any, is shown.
            if (fragment.mEpisodeDownloadView != null) {
                fragment.mEpisodeDownloadView.prepareListSelectedNum();
            }
        } else {
            AlertManager
                    .getInstance().showToast(
                            fragment.getResources().getString(
                                    R.string.task_added_error_msg));
        }
    }
}
