/*
 * Connects one view to one task: each query from the view is forwarded to the task with this
 * presenter as the callback, and each success or failure callback is relayed unchanged to the
 * matching view method. Both references are set only in the constructor.
 */
package com.talletia.iptvclient.android.vod.mvp.presenter;

import com.talletia.iptvclient.android.vod.mvp.VideoMVPContract;

public class VideoPresenter implements VideoMVPContract.IVideoCallback, VideoMVPContract.IVideoPresenter{

    VideoMVPContract.IVideoTask mTask;
    VideoMVPContract.IVideoView mView;

    public VideoPresenter(VideoMVPContract.IVideoView mView, VideoMVPContract.IVideoTask mTask){
        this.mView = mView;
        this.mTask = mTask;
    }

    @Override
    public void queryVodListByColumncode(String columnCode, String pageNo, String numPerCount) {
        // Only column code, page and page size pass through; the seven other task arguments are
        // null, so VideoTask sends no programtype, ordertype, columntype or periodtype.
        mTask.queryVodListByColumncode(columnCode,pageNo,numPerCount,null,null,null,null,null,null,null,VideoPresenter.this);
    }

    @Override
    public void queryColumnList(String columnCode) {
        mTask.queryColumnList(columnCode, VideoPresenter.this);
    }


    /**
     * 根据栏目查询视频列表存回调接口回调
     * @param data
     */
    @Override
    public void onQueryVodListByColumncodeSuccess(Object data) {
        mView.showQueryVodListByColumncodeSuccess(data);
    }

    /**
     * 根据栏目查询视频列表存回调接口回调
     * @param errorMsg
     */
    @Override
    public void onQueryVodListByColumncodeFailed(String errorMsg) {
        mView.showQueryVodListByColumncodeFailed(errorMsg);
    }


    /**
     * 根据栏目查询栏目列表存回调接口回调
     * @param data
     */
    @Override
    public void onQueryColumnListSuccess(Object data) {
        mView.showQueryColumnListSuccess(data);
    }

    /**
     * 根据栏目查询栏目列表存回调接口回调
     * @param errorMsg
     */
    @Override
    public void onQueryColumnListFailed(String errorMsg) {
        mView.showQueryColumnListFailed(errorMsg);
    }

}
