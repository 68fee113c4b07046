/*
 * Receives the series header reply for a VoD. The first parsed record is copied into that VoD
 * through VodMapToBean. The reply's "returncode" and "errormsg" are then read again from the raw
 * JSON and passed to the VoD's info listener, if one is set.
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.service.vod.SDKVodMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VoDClosure implements SDKVodMgr.OnSeriesHeadInfoReturnListener{

    final VoD vod;

    VoDClosure(VoD vod){
        this.vod = vod;
    }


    @Override
    public void onSeriesHeadInfoReturn(String strErrcode, String strErrmsg, String jsonHeadInfo){
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        VoD.analysisJson(jsonHeadInfo, dataList);
        if (dataList.size() > 0)
        {
            Map<String, Object> mapOfData = dataList.get(0);
            vod.VodMapToBean(mapOfData);
        }

        //将返回码和错误描述传给上一层
        if (vod.mVodInfoReturnListener != null)
        {
            try
            {
                JSONObject jsob = new JSONObject(jsonHeadInfo);
                // optInt and optString give 0 and "" when the keys are absent; if the text is not
                // valid JSON, the exception is only printed and the listener is not called.
                vod.mVodInfoReturnListener.onVodInfoReturn(jsob.optInt("returncode"), jsob.optString("errormsg"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
