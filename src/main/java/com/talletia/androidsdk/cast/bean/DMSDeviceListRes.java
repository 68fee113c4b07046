/*
 * Pairs a totalcount string with a DeviceItem array; the count is never parsed or compared with
 * the array length.
 */
package com.talletia.androidsdk.cast.bean;

public class DMSDeviceListRes {
    String totalcount;

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public DeviceItem[] getDeviceItem() {
        return DeviceItem;
    }

    public void setDeviceItem(DeviceItem[] deviceItem) {
        // Keeps the caller's array reference itself, so later changes to that array show through
        // the getter.
        DeviceItem = deviceItem;
    }

    DeviceItem[] DeviceItem;
}
