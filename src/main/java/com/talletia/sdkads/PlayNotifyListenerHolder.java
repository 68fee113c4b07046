package com.talletia.sdkads;

class PlayNotifyListenerHolder {
    final SDKAdMgr.OnPlayNotifyReturnListener listener;
    final SDKAdMgr mgr;
    PlayNotifyListenerHolder(SDKAdMgr mgr, SDKAdMgr.OnPlayNotifyReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }
}
