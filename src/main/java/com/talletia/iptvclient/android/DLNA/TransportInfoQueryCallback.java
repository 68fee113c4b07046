/*
 * Handles the registry's reply to a transport-info query. After logging the code and message, it
 * posts a "dlna.gettransportinfo.complete" event carrying the CurrentTransportState value through
 * manager.sendEvent under code 10. If that key is absent, it posts null under the same code. It
 * then passes three reply fields to the supplied TransportInfoListener.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.log.Logger;

import java.util.Map;

/**
 * 查询设备媒体播放信息的回调函数.
 * 
 * 
 */
class TransportInfoQueryCallback implements DeviceRegistry.Callback
{
    
    TransportInfoQueryCallback(DlnaManager dlnaManager,
            DlnaManager.TransportInfoListener callback)
    {
        this.manager = dlnaManager;
        this.callback = callback;
    }
    
    final DlnaManager manager;
    
    final DlnaManager.TransportInfoListener callback;
    
    @Override
    public void onResponse(String rc, String rcMsg, Map<String, String> argOutEntryMap)
    {
        Logger.log("DLNAManager", "query current transportinfo response: "
            + rcMsg + "[" + rc + "]");
        // The event is built only when the key is present. A key mapped to null still passes this
        // test and yields an event whose last argument is null.
        if (argOutEntryMap != null
            && argOutEntryMap.containsKey("CurrentTransportState"))
        {
            
            manager.sendEvent(
                10,
                new DLNAEvent("dlna.gettransportinfo.complete", rc, rcMsg,
                    argOutEntryMap.get("CurrentTransportState")));
            
        }
        else
        {
            manager.sendEvent(10, null);
        }
        
        // Any non-null map calls the listener, even one lacking all three keys; each of
        // returncode, CurrentTransportState and CurrentTransportStatus arrives as null when
        // missing. A null map sends only the null event.
        if (argOutEntryMap != null)
        {
            String returnCode = argOutEntryMap.get("returncode");
            String currentState = argOutEntryMap.get("CurrentTransportState");
            String currentStatus = argOutEntryMap.get("CurrentTransportStatus");
            callback.onTransportInfo(returnCode, currentState, currentStatus);
        }
    }
    
}
