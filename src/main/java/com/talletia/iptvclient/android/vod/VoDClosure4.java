/*
 * Turns a multi-definition play URL reply into a list of MultiplePlayUrl objects for the caller.
 * On code "0", the "data" array of the JSON reply is copied entry by entry into maps of seven
 * string fields. Each map builds one MultiplePlayUrl, and the list goes to the listener with a
 * null message. Any other code is logged and passed on with its message and a null list.
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.play.SDKPlayMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoDClosure4 implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener{

    final VoD vod;
    final VoD.IOnVodMultiplePlayUrlListener listener;

    VoDClosure4(VoD vod, VoD.IOnVodMultiplePlayUrlListener listener){
        this.vod = vod;
        this.listener = listener;
    }

    @Override
    public void onMultiDefinitionUrlReturn(String strErrcode, String strErrmsg, String strRsp){
        if ("0".equals(strErrcode)){
            try {
                JSONObject jsonObject = new JSONObject(strRsp);
                // getJSONArray throws if "data" is missing or is not an array; that lands in the
                // catch below and reports -1.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int bound = jsonArray.length();
                List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
                for(int i = 0;i<bound;i++){
                    Map<String, Object> mapCatch = new HashMap<String, Object>();
                    JSONObject data = jsonArray.getJSONObject(i);
                    // optString stores "" for any absent field, so every map holds all seven keys;
                    // an entry without "expiredtime", for example, still maps it to "".
                    mapCatch.put("auth_returncode", data.optString("auth_returncode"));
                    mapCatch.put("playurl", data.optString("playurl"));
                    mapCatch.put("definition", data.optString("definition"));
                    mapCatch.put("programcode", data.optString("programcode"));
                    mapCatch.put("programtype", data.optString("programtype"));
                    mapCatch.put("columncode", data.optString("columncode"));
                    mapCatch.put("expiredtime", data.optString("expiredtime"));

                    datalist.add(mapCatch);
                }
                ArrayList<MultiplePlayUrl> dataList = new ArrayList<MultiplePlayUrl>();
                for(int i=0; i<datalist.size(); i++)
                {
                    MultiplePlayUrl multiplePlayUrl = new MultiplePlayUrl(datalist.get(i));
                    dataList.add(multiplePlayUrl);
                }
                // The list follows the array: a "data" array of three entries yields three
                // MultiplePlayUrl objects in the same order, and an empty array gives an empty
                // list rather than null.
                listener.OnVodMultiplePlayUrl(Integer.parseInt(strErrcode), null, dataList);

            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures report -1 with "json error" and a null list, even though the
                // server's code was "0".
                listener.OnVodMultiplePlayUrl(-1, "json error", null);
            }

        }else{
            Logger.error("VoD", "getMultiDefinitionUrl failed, strErrcode is " + strErrcode + " ,strErrmsg is " + strErrmsg);
            // Non-zero codes also go through parseInt, so the listener receives them as ints
            // alongside the server's message.
            listener.OnVodMultiplePlayUrl(Integer.parseInt(strErrcode), strErrmsg, null);
        }
    }
}
