/*
 * Forwards channel-list and channel-detail requests from the view to the task, passing itself as
 * the callback. It relays each success or failure result from the task to the view's matching show
 * method. The shorter overloads fill the omitted live type, category id or spid with null and then
 * delegate. The only state is the view and task references given to the constructor.
 */
package com.talletia.iptvclient.android.tv.mvp.presenter;

import com.talletia.iptvclient.android.tv.mvp.ChannelMVPContract;

public class ChannelPresenter implements ChannelMVPContract.IChannelCallback, ChannelMVPContract.IChannelPresenter {

    ChannelMVPContract.IChannelView mView;
    ChannelMVPContract.IChannelTask mTask;

    public ChannelPresenter(ChannelMVPContract.IChannelView view, ChannelMVPContract.IChannelTask task) {
        mView = view;
        mTask = task;
    }

    @Override
    public void queryChannelList(String columnCode, String pageNo, String numerPerPage) {
        queryChannelList(columnCode, pageNo, numerPerPage, null, null);
    }

    @Override
    public void queryChannelList(String columnCode, String pageNo, String numerPerPage, String liveType, String categoryId) {
        // Because this presenter is the callback, the task's answer comes back through
        // onQueryChannelListSuccess or onQueryChannelListFailed below.
        mTask.queryChannelList(columnCode, pageNo, numerPerPage, liveType, categoryId, this);
    }

    @Override
    public void onQueryChannelListSuccess(Object data) {
        mView.showQueryChannelListSuccess(data);
    }

    @Override
    public void onQueryChannelListFailed(String data) {
        mView.showQueryChannelListFailed(data);
    }

    @Override
    public void queryChannelDetailWithURI(String uri, String spid) {
        mTask.queryChannelDetailWithURI(uri, spid, this);
    }

    @Override
    public void queryChannelDetailWithURI(String uri) {
        queryChannelDetailWithURI(uri, null);
    }

    @Override
    public void onQueryChannelDetailWithURISuccess(Object data) {
        mView.showQueryChannelDetailWithURISuccess(data);
    }

    @Override
    public void onQueryChannelDetailWithURIFailed(String data) {
        mView.showQueryChannelDetailWithURIFailed(data);
    }
}
