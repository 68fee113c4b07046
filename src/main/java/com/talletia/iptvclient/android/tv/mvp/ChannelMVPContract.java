/*
 * Groups the interfaces for two channel queries, the channel list and one channel's detail. There
 * is a view that receives results or error messages, a presenter that issues the queries, and a
 * task that runs them and reports through a callback.
 */
package com.talletia.iptvclient.android.tv.mvp;

/**
 * Channel MVP 接口
 */
public class ChannelMVPContract {

    /**
     * T is the list result type and D is the detail result type.
     */
    public interface IChannelView<T,D> {

        void showQueryChannelListSuccess(T channelBean);
        void showQueryChannelListFailed(String errorMsg);

        void showQueryChannelDetailWithURISuccess(D channelBean);
        void showQueryChannelDetailWithURIFailed(String errorMsg);

    }

    public interface IChannelPresenter {

        /**
         * This shorter overload leaves out the sort and mediaservices arguments.
         */
        void queryChannelList(String category, String pageNo, String pageSize);

        void queryChannelList(String category, String pageNo, String pageSize, String sort, String mediaservices);

        void queryChannelDetailWithURI(String channelocde);

        void queryChannelDetailWithURI(String channelocde, String mediaservices);

    }

    /**
     * Unlike the view, this interface uses one type parameter T for both list and detail success
     * results.
     */
    public interface IChannelCallback<T> {

        void  onQueryChannelListSuccess(T channelBean);
        void onQueryChannelListFailed(String errorMsg);

        void onQueryChannelDetailWithURISuccess(T channelBean);
        void onQueryChannelDetailWithURIFailed(String errorMsg);
    }

    public interface IChannelTask {
        void queryChannelList(String category, String pageNo, String pageSize, String sort, String mediaservices, IChannelCallback callback);

        void queryChannelDetailWithURI(String channelocde, String mediaservices, IChannelCallback callback);
    }

}
