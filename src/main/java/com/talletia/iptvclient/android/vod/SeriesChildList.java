/*
 * Sends a GET request for the child entries of a series column, with paging and check flags taken
 * from a SeriesChildListReq and the server IP, port and path segment taken from AccountManager.
 * queryAllList checks the request, clears the cached VoD list, stores the listener and then sends.
 * getVoD and getTotalCount read that shared list, and cancelCallBack drops the stored listener.
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class SeriesChildList {


    private final static String LOG_TAG = "SeriesChildList";
    private SeriesChildListReq mSeriesChildListReq = null;
    private String mstrUrl = "";
    private String mstrExtendFields = "";
    private int miCount;
    private IOnSeriesChildListReturnListener mIOnSeriesChildListReturnListener =null;

    /**
     * Shared result list. It is cleared at the start of each query and read by index and by size.
     */
    private List<VoD> mVodList;

    public SeriesChildList(SeriesChildListReq pSeriesChildListReq){
        mSeriesChildListReq = pSeriesChildListReq;
        // Built once per instance from VoD's response field list, then sent as extendfields on
        // every query.
        mstrExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<>();
    }

    public interface IOnSeriesChildListReturnListener{
        void onSeriesChildListReturn(int iResultCode, String strResultCode);
    }

    public void queryAllList(IOnSeriesChildListReturnListener pIOnSeriesChildListReturnListener) {
        // Both checks return before the listener is stored. The caller gets no notice, and any
        // listener kept from an earlier call stays in place.
        if (mSeriesChildListReq == null) {
            Logger.error(LOG_TAG, "mSeriesChildListReq is empty");
            return;
        }

        //没传ColumnCode过来 不让请求
        if (StringUtils.isEmpty(mSeriesChildListReq.getColumnCode())) {
            Logger.error(LOG_TAG, "Columncode is empty");
            return;
        }

        mIOnSeriesChildListReturnListener = pIOnSeriesChildListReturnListener;

        // Clearing here means indexes and counts from an earlier query do not carry over into a
        // new one.
        if(mVodList != null){
            mVodList.clear();
        }

        HttpRequest vodList = new HttpRequest();
        vodList.addParam("ServerUrl", mstrUrl);
        Logger.debug(LOG_TAG, "mstrUrl = " + mstrUrl);
        vodList.addParam("columncode", mSeriesChildListReq.getColumnCode());
        vodList.addParam("extendfields",mstrExtendFields);
        vodList.addParam("ischeck3Sbookmark",mSeriesChildListReq.getIsCheck3SBookMark());
        vodList.addParam("ischeck3Sfavorite",mSeriesChildListReq.getIsCheck3SFavorite());
        vodList.addParam("ischeckbookmark",mSeriesChildListReq.getIsCheckBookMark());
        vodList.addParam("ischeckfavorite",mSeriesChildListReq.getIsCheckFavorite());
        vodList.addParam("ischecklock",mSeriesChildListReq.getIsCheckLock());
        vodList.addParam("isfilterratingid",mSeriesChildListReq.getIsFilterRatingId());
        vodList.addParam("ispurchase",mSeriesChildListReq.getIsPurchase());
        vodList.addParam("isquerystarrating",mSeriesChildListReq.getIsQueryStarRating());
        vodList.addParam("mediaservices",mSeriesChildListReq.getMediaServices());
        // Zero means use the default page size, so 0 is sent as "15" and 20 is sent as "20".
        // Negative values are passed on unchanged.
        if (mSeriesChildListReq.getNumperPage() == 0){
            vodList.addParam("numperpage",String.valueOf(15));
        }else{
            vodList.addParam("numperpage",String.valueOf(mSeriesChildListReq.getNumperPage()));
        }

        // An empty page number falls back to the first page, "1".
        if(StringUtils.isEmpty( mSeriesChildListReq.getPageNo())){
            vodList.addParam("pageno","1");
        }else{
            vodList.addParam("pageno", mSeriesChildListReq.getPageNo());
        }

        vodList.addParam("seriesprogramcode",mSeriesChildListReq.getSeriesProgramCode());
        String strServerUrl = String.format("http://%s:%s/iptvepg/%s/getserieschild.jsp",
                AccountManager.getInstance().getServerIp(), AccountManager.getInstance().getServerPort(),
                AccountManager.getInstance().getProperty("StypeUrl"));


        vodList.send(strServerUrl, "Get", new HttpRequest.Callback() {
            @Override
            public void onDataReturn(String strStbId) {
            }

            @Override
            public void onFailReturn(int iResultCode, String strError) {
            }
        });


    }

    public VoD getVoD(int index)
    {
        VoD vod = null;
        // Only the upper bound is checked. An index at or past the size returns null, while a
        // negative index makes ArrayList.get throw.
        if (index < mVodList.size()){
            vod = mVodList.get(index);

        }
        return vod;
    }

    public int  getTotalCount()
    {
        // Returns the number of entries currently held in the local list.
        return mVodList.size();
    }

    public void  cancelCallBack()
    {
        // Clears the stored listener. The next queryAllList call stores a new one.
        mIOnSeriesChildListReturnListener=null;
    }


}
