/*
 * Top-level result wrapping one DMR list result and one DMS list result. Either may be null if it
 * was never set, so check each before reading its count or items.
 */
package com.talletia.androidsdk.cast.bean;

public class DeviceListRes {
    public DMRDeviceListRes getDMRDeviceListRes() {
        return DMRDeviceListRes;
    }

    public void setDMRDeviceListRes(DMRDeviceListRes DMRDeviceListRes) {
        this.DMRDeviceListRes = DMRDeviceListRes;
    }

    public DMSDeviceListRes getDMSDeviceListRes() {
        return DMSDeviceListRes;
    }

    public void setDMSDeviceListRes(DMSDeviceListRes DMSDeviceListRes) {
        this.DMSDeviceListRes = DMSDeviceListRes;
    }

    DMRDeviceListRes DMRDeviceListRes;
    DMSDeviceListRes DMSDeviceListRes;
}
