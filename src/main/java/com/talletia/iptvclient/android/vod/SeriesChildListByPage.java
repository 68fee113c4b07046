/*
 * Requests one page of a series' child episodes over HTTP GET and collects them as VoD objects for
 * indexed access. querySeriesChildList copies the fields of a SeriesChildListReq into query
 * parameters, builds the endpoint from the AccountManager host, port and "StypeUrl" property, and
 * sends the request asynchronously. The callback parses the reply with VoD.analysisJson, appends
 * each record to mVodList and reports the return code and message to the stored listener. getVoD
 * and getTotalCount read that shared list, so they reflect only replies that have already arrived.
 * cancelCallBack clears the listeners, so late replies still fill the list but notify no one.
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeriesChildListByPage
{
    private static final String LOG_TAG = "SeriesChildListByPage";
    private SeriesChildListReq mSeriesChildListReq = null;
    private String mstrUrl = "";
    private String mstrExtendFields = "";
    private int mcount;

    // 已获取的连续剧子集列表
    List<VoD> mVodList;

    IOnSeriesChildListReturnListener mIOnSeriesChildListReturnListener = null;
    private IOnSeriesChildShowListener mIOnSeriesChildShowListener = null;

    /**
     * 回调函数，获取指定页节目列表
     */
    public interface IOnSeriesChildListReturnListener
    {
        void onSeriesChildListReturn(int iErrcode, String strErrmsg);
    }

    /**
     * 连续剧切集是否显示回调
     */
    public interface IOnSeriesChildShowListener
    {
        void onShowSeriesChild(VoD voD);
    }

    /**
     * 类的构造函数
     */
    public SeriesChildListByPage()
    {
        // Computed once per instance; the joined extended field names are sent unchanged as
        // "extendfields" with every query.
        mstrExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<VoD>();
    }
    
    /**
     * 获取连续剧切集列表
     * 
     * @param mSeriesChildListReq 获取某页的请求对象
     * @param listener 回调函数
     * @return 无
     */
    public void querySeriesChildList(SeriesChildListReq mSeriesChildListReq,
            IOnSeriesChildListReturnListener listener)
    {
        // The request and listener are kept in fields, so a second call made before the first
        // reply arrives replaces the listener that both replies will notify.
        this.mSeriesChildListReq = mSeriesChildListReq;
        mIOnSeriesChildListReturnListener = listener;
        HttpRequest params = new HttpRequest();

        params.addParam("columncode", mSeriesChildListReq.getColumnCode());
        params.addParam("extendfields", mstrExtendFields);
        params.addParam("ischeck3Sbookmark", mSeriesChildListReq.getIsCheck3SBookMark());
        params.addParam("ischeck3Sfavorite", mSeriesChildListReq.getIsCheck3SFavorite());
        params.addParam("ischeckbookmark", mSeriesChildListReq.getIsCheckBookMark());
        params.addParam("ischeckfavorite", mSeriesChildListReq.getIsCheckFavorite());
        params.addParam("ischecklock", mSeriesChildListReq.getIsCheckLock());
        params.addParam("isfilterratingid", mSeriesChildListReq.getIsFilterRatingId());
        params.addParam("ispurchase", mSeriesChildListReq.getIsPurchase());
        params.addParam("isquerystarrating", mSeriesChildListReq.getIsQueryStarRating());
        params.addParam("mediaservices", mSeriesChildListReq.getMediaServices());

        // A page size of 0 falls back to 15, so setNumperPage(0) still sends numperpage=15; any
        // other value, negative included, is sent as given.
        if (0 == mSeriesChildListReq.getNumperPage())
        {
            params.addParam("numperpage", String.valueOf(15));
        }
        else
        {
            params.addParam("numperpage", String.valueOf(mSeriesChildListReq.getNumperPage()));
        }

        // An empty page number is sent as "1"; the request object already defaults to "1", so this
        // covers a value cleared through setPageNo.
        if (StringUtils.isEmpty(mSeriesChildListReq.getPageNo()))
        {
            params.addParam("pageno", "1");
        }
        else
        {
            params.addParam("pageno", mSeriesChildListReq.getPageNo());
        }

        params.addParam("seriesprogramcode", mSeriesChildListReq.getSeriesProgramCode());

        String url = String.format("http://%s:%s/iptvepg/%s/getserieschild.jsp", AccountManager
                .getInstance().getServerHost(), AccountManager.getInstance().getServerPort(), AccountManager.getInstance()
                .getProperty("StypeUrl"));

        params.send(url, "Get", new HttpRequest.Callback()
        {
            @Override
            public void onDataReturn(String strRsp)
            {
                // analysisJson fills dataList with one map per record and returns the result map
                // that holds "returncode" and "errormsg".
                List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

                Map<String, Object> resultMap = VoD.analysisJson(strRsp, dataList);

                if (dataList != null && dataList.size() > 0)
                {
                    int iLength = dataList.size();
                    Logger.debug(LOG_TAG, "dataList.size is ===  " + iLength);
                    // Records are appended without clearing, so fetching pages 1 and 2 at 15 per
                    // page leaves 30 entries, and page 2 starts at index 15.
                    for (int i = 0; i < iLength; i++)
                    {
                        VoD programElement = new VoD(dataList.get(i));
                        mVodList.add(programElement);
                    }
                }

                // With no result map the listener is not called, although any parsed records have
                // already been added.
                if (null != resultMap)
                {
                    int iErrorCode = (int) resultMap.get("returncode");
                    String strErrmsg = (String) resultMap.get("errormsg");
                    // 回调可能已被cancelCallBack()取消
                    if (mIOnSeriesChildListReturnListener != null)
                    {
                        mIOnSeriesChildListReturnListener.onSeriesChildListReturn(iErrorCode, strErrmsg);
                    }
                }
            }

            @Override
            public void onFailReturn(int errorCode, String errorString)
            {
                // Transport failures use the same callback, carrying the HTTP layer's code and
                // text in place of the server's.
                if (mIOnSeriesChildListReturnListener != null)
                {
                    mIOnSeriesChildListReturnListener.onSeriesChildListReturn(errorCode, errorString);
                }
                return;
            }
        });
    }

    /**
     * 获取指定索引的VoD对象
     * 
     * @param index 索引位置
     * @return VoD 指定的VoD对象
     */
    public VoD getVoD(int index)
    {
        // Indexes at or past the list size return null, so an index beyond what has been fetched
        // so far logs an error instead of returning an episode.
        if (index < mVodList.size())
        {
            return mVodList.get(index);
        }
        else
        {
            Logger.error(LOG_TAG, "mVodList is null");
            return null;
        }
    }

    /**
     * Counts the entries fetched so far across all queries, not a total reported by the server.
     */
    public int getTotalCount()
    {
        return mVodList.size();
    }

    public void cancelCallBack()
    {
        // Both listeners are cleared, but replies still pending go on appending to mVodList.
        mIOnSeriesChildListReturnListener = null;
        mIOnSeriesChildShowListener = null;
    }
}
