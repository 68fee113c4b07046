/*
 * Handles the registry's reply to a position-info query. It logs the result code and message, then
 * posts a "dlna.getpositioninfo.complete" event carrying TrackURI through manager.sendEvent under
 * code 11. If the reply lacks that key, it posts null under the same code instead. Finally it
 * hands TrackURI to the supplied PositionInfoListener.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.log.Logger;

import java.util.Map;

/**
 * 查询设备当前视频URI的回调函数
 * 
 * 
 */
class PositionInfoQueryCallback implements DeviceRegistry.Callback
{
    
    PositionInfoQueryCallback(DlnaManager dlnaManager,
            DlnaManager.PositionInfoListener callback)
    {
        this.manager = dlnaManager;
        this.callback = callback;
    }
    
    final DlnaManager manager;
    
    final DlnaManager.PositionInfoListener callback;
    
    @Override
    public void onResponse(String rc, String rcMsg, Map<String, String> argOutEntryMap)
    {
        Logger.log("DLNAManager", "query current positioninfo response: "
            + rcMsg + "[" + rc + "]");
        if (argOutEntryMap != null
            && argOutEntryMap.containsKey("TrackURI"))
        {
            manager.sendEvent(11,
                new DLNAEvent("dlna.getpositioninfo.complete", rc, rcMsg,
                    argOutEntryMap.get("TrackURI")));
        }
        else
        {
            manager.sendEvent(
                11, null);
        }
        // The listener is skipped only for a null map. A map without TrackURI still calls it,
        // passing null.
        if (argOutEntryMap != null)
        {
            String trackUri = argOutEntryMap.get("TrackURI");
            callback.onPositionInfo(trackUri);
        }
    }
    
}
