/*
 * Groups the interfaces of the video MVP layers: a presenter that queries columns and VOD lists, a
 * view that receives success or failure for each query, and a model task that reports back through
 * a callback.
 */
package com.talletia.iptvclient.android.vod.mvp;

public class VideoMVPContract {
    /**
     * p层接口
     */
    public interface IVideoPresenter {
        //查询栏目列表
        void queryColumnList(String contentType);

        //查询片单列表
        void queryVodListByColumncode(String columncode, String contentType, String columnProperty);
    }

    /**
     * 视图接口
     */
    public interface IVideoView<T, C> {

        //查询栏目列表
        void showQueryColumnListSuccess(C result);

        /**
         * Failures on both queries carry only the server return code string.
         */
        void showQueryColumnListFailed(String retCode);

        //查询片单列表
        void showQueryVodListByColumncodeSuccess(T result);

        void showQueryVodListByColumncodeFailed(String retCode);
    }

    /**
     * m层内部回调接口
     */
    public interface IVideoCallback<T> {

        /**
         * A single type T serves both the column and the VOD list results here, while IVideoView
         * keeps them apart as C and T.
         */
        void onQueryColumnListSuccess(T data);

        void onQueryColumnListFailed(String retCode);

        void onQueryVodListByColumncodeSuccess(T data);

        void onQueryVodListByColumncodeFailed(String retCode);
    }

    /**
     * m层接口
     */
    public interface IVideoTask {
        //栏目列表查询
        void queryColumnList(String contentType, IVideoCallback callback);

        //片单列表查询
        void queryVodListByColumncode(String columncode, String columnProperty, String cpcode, String sortType, String pageNumber, String pageSize, String filter, String filterType, String contentType, String definition, IVideoCallback callback);
    }


}
