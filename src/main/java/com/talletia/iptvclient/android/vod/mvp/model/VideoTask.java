/*
 * Turns on-demand video and column queries into parameter maps for the SDK managers, and maps each
 * listener reply to one success or failure call on the given callback. Both queries follow the
 * same path: the SDK return code is checked first, the JSON data is parsed with Gson into a bean,
 * and that bean's own returncode is checked, so success needs both codes to equal "0". Parse
 * errors are logged and reported as failures rather than thrown.
 */
package com.talletia.iptvclient.android.vod.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.vod.mvp.VideoMVPContract;
import com.talletia.iptvclient.android.vod.mvp.model.bean.ColumnListBean;
import com.talletia.iptvclient.android.vod.mvp.model.bean.VideoListBean;

import java.util.HashMap;

public class VideoTask implements VideoMVPContract.IVideoTask {
    /**
     * Log tag for every Logger call here; it is the fully qualified class name, not the simple
     * name.
     */
    final static String TAG = VideoTask.class.getName();

    /**
     * Both managers are created once in the constructor and reused by every query of this
     * instance.
     */
    SDKVodMgr mSDKVodMgr = null;


    SDKColumnMgr mSDKColumnMgr = null;

    public VideoTask() {
        mSDKVodMgr = new SDKVodMgr();
        mSDKColumnMgr = new SDKColumnMgr();
    }

    /**
     * 根据栏目ID查询节目列表
     *
     * @param columnCode     栏目ID
     * @param pageNo         页码
     * @param numPerPage     一个页面显示的个数
     * @param columnType     栏目类型
     * @param programType    节目类型
     * @param orderType      返回结果排序类型
     * @param ownerSP
     * @param periodType
     * @param programtype
     * @param productCode
     * @param mCallback      数据请求的回调
     */
    @Override
    public void queryVodListByColumncode(String columnCode,String pageNo,String numPerPage, String columnType,
                                         String programType, String orderType,String ownerSP,String periodType,String programtype,String productCode,
                                         VideoMVPContract.IVideoCallback mCallback) {
        // Column code, page number and page size are always put, even when null. Each optional
        // argument is added only when TextUtils.isEmpty is false, so null and "" both leave its
        // key out; for example, orderType "" sends no ordertype.
        HashMap<String,String> params = new HashMap<>();
        //        栏目ID
        params.put("columncode", columnCode);
        params.put("pageno", pageNo);
        params.put("numperpage", numPerPage);
        if(!TextUtils.isEmpty(programType)){
            params.put("programtype", programType);
        }
        if(!TextUtils.isEmpty(orderType)){
            params.put("ordertype", orderType);
        }

        if(!TextUtils.isEmpty(columnType)){
            params.put("columntype", columnType);
        }

        if(!TextUtils.isEmpty(periodType)){
            params.put("periodtype", periodType);
        }

        mSDKVodMgr.getVodList(params, new SDKVodMgr.OnVodListReturnListener() {
            // 根据栏目ID查询节目回调接口
            @Override
            public void onVodListReturn(String returnCode, String errorMessage, String data) {
                String log = "VideoTask #queryVodListByColumncode #onVodListReturn: " +
                        "returncode = " + returnCode +
                        " errormsg = " + errorMessage +
                        " data = " + data;
                Logger.debug(TAG, log);
                // A "0" here only means the SDK call returned; the outcome still depends on the
                // returncode inside the parsed data.
                if ("0".equals(returnCode)) {
                    Gson gson = new Gson();
                    VideoListBean videoList = null;
                    try {
                        // Any Gson exception is caught and logged, leaving videoList null; a null
                        // data string also yields null, so both end in the "数据解析失败" failure below.
                        videoList = gson.fromJson(data, VideoListBean.class);
                    } catch (Exception e) {
                        Logger.error(TAG, "#queryVodListByColumncode Gson解析失败");
                    }
                    if(videoList == null){
                        mCallback.onQueryVodListByColumncodeFailed("数据解析失败");
                    }else{
                        // Example: SDK code "0" with data whose returncode is "1" still fails,
                        // passing that data's errormsg, which may be null.
                        if("0".equals(videoList.getReturncode())){
                            mCallback.onQueryVodListByColumncodeSuccess(videoList);
                        }else {
                            mCallback.onQueryVodListByColumncodeFailed(videoList.getErrormsg());
                        }
                    }
                } else {
                    // For this one code the code string itself becomes the failure message instead
                    // of errorMessage, so the caller receives exactly "70119901".
                    if("70119901".equals(returnCode)) {
                        mCallback.onQueryVodListByColumncodeFailed("70119901");
                    }else {
                        mCallback.onQueryVodListByColumncodeFailed(errorMessage);
                    }
                }
            }
        });
    }

    @Override
    public void queryColumnList(String columnCode, final VideoMVPContract.IVideoCallback mCallback) {
        Logger.debug(TAG, "columncode is " + columnCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("columncode", columnCode);
        // ordertype is always sent as "3" for column lists, whereas the video query sends it only
        // when one is given.
        params.put("ordertype", "3");
        mSDKColumnMgr.getColumnList(params, new SDKColumnMgr.OnColumnListReturnListener() {
            @Override
            public void onColumnListReturn(String returnCode, String errorMessage, String data) {
                String uiLog = "returncode = " + returnCode +
                        " errormsg = " + errorMessage +
                        " resultJson = " + data;
                Logger.debug(TAG, uiLog);
                // Same two-level check as the video query: SDK code "0", then the parsed bean's
                // returncode "0", before onQueryColumnListSuccess gets the whole bean.
                if ("0".equals(returnCode)) {
                    Gson gson = new Gson();
                    ColumnListBean info = null ;
                    try{
                        info = gson.fromJson(data, ColumnListBean.class);
                    }catch (Exception e){
                        Logger.error(TAG, "#queryColumnList Gson解析失败");
                    }
                    if(info == null){
                        mCallback.onQueryColumnListFailed("数据解析失败");
                    }else{
                        if("0".equals(info.getReturncode())){
                            mCallback.onQueryColumnListSuccess(info);
                        }else {
                            mCallback.onQueryColumnListFailed(info.getErrormsg());
                        }
                    }
                } else {
                    if("70119901".equals(returnCode)) {
                        mCallback.onQueryColumnListFailed("70119901");
                    }else {
                        mCallback.onQueryColumnListFailed(errorMessage);
                    }
                }
            }
        });
    }

}
