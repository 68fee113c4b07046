/*
 * Requests the current programme for a set of channels and turns the batch JSON reply into plain
 * maps. requestPrevue stores the listener and, when the channel code string is not empty, passes
 * headers and a PrevueQueryCallback that refers back to this query to
 * SDKPrevueMgr.getCurrentPrevue. parseBatchResponse is static and works only on its arguments. It
 * returns a summary map of return code, message and item count, and appends per-channel maps to
 * the caller's list. clearCallback and its alias cancel drop the stored listener, and query and
 * start both call requestPrevue.
 */
package com.talletia.iptvclient.android.common.javabean.channel.prevue;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.androidsdk.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * query a batch of prevue.
 */
public class PrevueBatchQuery {

    /**
     * Listener set by requestPrevue and set to null by clearCallback; package-visible, so other
     * classes in this package can read it.
     */
    PrevueInfoListener callback;
    
    int retryCount;
    
    private String channelCodes = "";
    private String sourceTag = "";
    private String pending = "";
    
    List<PrevueInfo> prevueList;
    
    /**
     * channelCodes is sent unchanged in the channelcodes header, so it must already be in the form
     * the server expects.
     */
    public PrevueBatchQuery(String channelCodes, String sourceTag) {
        this.channelCodes = channelCodes;
        this.sourceTag = sourceTag;        
        this.prevueList = new ArrayList<PrevueInfo>();
    }
    
    /**
     * request prevue for channel codes
     * @param listener receives the prevue info
     */
    public void requestPrevue(PrevueInfoListener listener) {
        
        // The listener is stored before the emptiness check. With empty or null channel codes it
        // is still kept, but no request is sent and nothing in this method calls it.
        this.callback = listener;
        if (!StringUtils.isEmpty(this.channelCodes)) {
            // A new SDKPrevueMgr is made for each request, and the reply is routed through a
            // PrevueQueryCallback that is given this query.
            SDKPrevueMgr prevueMgr = new SDKPrevueMgr();
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("channelcodes", this.channelCodes);
            
            prevueMgr.getCurrentPrevue(headers, new PrevueQueryCallback(this));
        }
    }
    
    /**
     * clear call back.
     */
    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Returns null when the text is empty or not valid JSON, or when any step throws. That
     * includes a returncode or errormsg that is not a JSON string, and a null list. On a non-zero
     * return code or an empty data array, the summary map itself is appended to the list with
     * itemcount 0. On success the list gets the per-channel maps instead.
     */
    public static Map<String, Object> parseBatchResponse(String strResponseJson, List<Map<String, Object>> prevueListOfBatch) {
        Map<String, Object> prevuelist = null;
        
        // resolve the json string
        if (StringUtils.isEmpty(strResponseJson)) {
            Logger.error("PrevueOfBatchList", "strResponseJson is null");
            return null;
        }

        Logger.debug("PrevueOfBatchList", "strResponseJson:" + strResponseJson);
        prevuelist = new HashMap<String, Object>();

        int intTotalCount = 0;
        try {     
            JSONObject jsonobject = new JSONObject(strResponseJson);
            Logger.debug("PrevueOfBatchList", "jsonobject:" + jsonobject);

            // get return code
            String strValue = (String) jsonobject.get("returncode");
            // Integer.parseInt throws on text such as an empty string; the catch below then turns
            // that into a null result.
            int intReturnCode = Integer.parseInt(strValue);
            prevuelist.put("returncode", intReturnCode);
            Logger.debug("PrevueOfBatchList", "intReturnCode:" + intReturnCode);
            
            String strMsg = (String) jsonobject.get("errormsg");
            prevuelist.put("errormsg", strMsg);
            Logger.debug("PrevueOfBatchList", "strMsg:" + strMsg);
            if (0 != intReturnCode) {
                Logger.error("PrevueOfBatchList", "the json String is error.strMsg:" + strMsg);
                prevuelist.put("itemcount", 0);
                prevueListOfBatch.add(prevuelist);

            } else {
                JSONArray jsonarrayData = new JSONArray();
                // get array data;
                jsonarrayData = jsonobject.getJSONArray("data");
                // itemcount is the length of data, so it also counts entries whose inner array is
                // empty.
                intTotalCount = jsonarrayData.length();
                // total count
                prevuelist.put("itemcount", intTotalCount);
                Logger.debug("PrevueOfBatchList", "totalcount: " + intTotalCount);
                if (intTotalCount <= 0) {
                    Logger.error("PrevueOfBatchList", "totalcount <= 0");
                    prevuelist.put("itemcount", 0);
                    prevueListOfBatch.add(prevuelist);
                } else {
                    for (int i = 0; i < intTotalCount; i++) {
                        Map<String, Object> channelarr = new HashMap<String, Object>();

                        // Each data entry must itself be an array, and only the first object of
                        // each inner array is read. A non-array entry throws, so null is returned
                        // while maps already appended stay in the caller's list.
                        if (null != jsonarrayData.getJSONArray(i) && jsonarrayData.getJSONArray(i).length() > 0) {
   

                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("channelcode")) {
                                channelarr.put("channelcode", jsonarrayData.getJSONArray(i).getJSONObject(0).get("channelcode"));
                            }

                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("endtime")) {
                                channelarr.put("endtime", jsonarrayData.getJSONArray(i).getJSONObject(0).get("endtime"));
                            }
                            
                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("isprotection")) {
                                channelarr.put("isprotection", jsonarrayData.getJSONArray(i).getJSONObject(0).get("isprotection"));
                            }
                            
                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("prevuecode")) {
                                channelarr.put("prevuecode", jsonarrayData.getJSONArray(i).getJSONObject(0).get("prevuecode"));
                            }
                            
                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("prevuename")) {
                                channelarr.put("prevuename", jsonarrayData.getJSONArray(i).getJSONObject(0).get("prevuename"));
                            }
                            
                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("telecomcode")) {
                                channelarr.put("telecomcode", jsonarrayData.getJSONArray(i).getJSONObject(0).get("telecomcode"));
                            }
                            
                            if (jsonarrayData.getJSONArray(i).getJSONObject(0).has("begintime")) {
                                channelarr.put("begintime", jsonarrayData.getJSONArray(i).getJSONObject(0).get("begintime"));
                            }
                        } 
                        // One map is added per data entry, even an empty one, so list positions
                        // match data positions. For data [[{channelcode:"c1",begintime:"x"}],[]]
                        // the list gets {channelcode=c1, begintime=x} and then an empty map, and
                        // itemcount is 2.
                        prevueListOfBatch.add(channelarr);                             
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PrevueOfBatchList", "Failed to parse jason:" + strResponseJson);
            return null;
        }

        return prevuelist;
    }
    
    /**
     * Callback contract for a finished query: a result code, a message and the parsed entries as
     * PrevueInfo objects.
     */
    public interface PrevueInfoListener {
        public void onPrevueInfoReturn(int resultcode, String strMsg, List<PrevueInfo> prevueList);
    }

    // 其他调用名
    public void query(PrevueInfoListener listener) {
        requestPrevue(listener);
    }

    public void start(PrevueInfoListener listener) {
        requestPrevue(listener);
    }

    public void cancel() {
        clearCallback();
    }
}
