/*
 * Sits between the view and the task. A query goes to the task with the presenter itself as the
 * callback, and the two callback methods pass success (with its request id) and failure on to the
 * view unchanged.
 */
package com.talletia.iptvclient.android.vod.fragments.Model;

/**
 * 为UI层，提供对外操作的方法接口
 */
public class SeriesDetailPresenter implements SeriesDetailMVPContract.ISeriesDetailCallback,SeriesDetailMVPContract.ISeriesDetailPresenter {

    SeriesDetailMVPContract.ISeriesDetailView mView;

    SeriesDetailMVPContract.ISeriesDetailTask mTask;

    public SeriesDetailPresenter(SeriesDetailMVPContract.ISeriesDetailView view,SeriesDetailMVPContract.ISeriesDetailTask task){
        this.mView = view;
        this.mTask = task;
    }

    @Override
    public void queryHeadinfo(int requestId,String programcode) {
        // Passing this routes the task's result back to the two callback methods below. Both mView
        // and mTask must be non-null before the first query.
        mTask.queryHeadinfo(requestId,programcode,this);
    }

    @Override
    public void onQueryHeadinfoSuccess(int requestId, Object info) {
        mView.showQuerySeriesheadinfoSuccess(requestId,info);
    }

    @Override
    public void onQueryHeadinfoFailed(Object info) {
        mView.showQuerySeriesheadinfoFailed(info);
    }


}
