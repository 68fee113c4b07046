/*
 * Declares the roles in a series detail query. A task runs the lookup and reports to a callback, a
 * presenter starts it, and a view shows the result. The request id travels through the success
 * methods only.
 */
package com.talletia.iptvclient.android.vod.fragments.Model;

/**
 * MVP架构的接口约定，用于查询详情页信息
 */
public class SeriesDetailMVPContract {

    public interface  ISeriesDetailTask{
        void queryHeadinfo(int requestId,String programcode,ISeriesDetailCallback callback);
    }

    /**
     * T is the payload type. For success it is the reply data, and for failure it is the error
     * message.
     */
    public interface ISeriesDetailCallback<T>{
        void onQueryHeadinfoSuccess(int requestId,T info);
        void onQueryHeadinfoFailed(T info);
    }

    public interface ISeriesDetailPresenter{
        void queryHeadinfo(int requestId,String programcode);
    }

    public interface  ISeriesDetailView<T>{
        void showQuerySeriesheadinfoSuccess(int requestId,T info);
        void showQuerySeriesheadinfoFailed(T info);
    }
}
