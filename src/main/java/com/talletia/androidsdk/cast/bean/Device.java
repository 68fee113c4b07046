/*
 * Read-only wrapper around one DeviceItem from a scan result; each getter forwards to the wrapped
 * item, so it returns whatever the parsed JSON held. DeviceRegistry treats two Device objects with
 * the same UDN as one device, whatever their identity.
 */
package com.talletia.androidsdk.cast.bean;

/**
 * 扫描到的DLNA设备
 */
public class Device {
    private final DeviceItem item;

    public Device(DeviceItem item) {
        this.item = item;
    }

    public String getFriendlyName() {
        return item.getFriendlyName();
    }

    public String getUDN() {
        return item.getUDN();
    }

    public String getMacAddress() {
        return item.getMacAddr();
    }

    public String getDeviceID() {
        return item.getDeviceID();
    }

    public String getSTBAddr() {
        return item.getSTBAddr();
    }

    public String getHCAbility() {
        return item.getHCAbility();
    }

    public String getHCPort() {
        return item.getHCPort();
    }

    public String getHCStorage() {
        return item.getHCStorage();
    }

    public String getHCDownload() {
        return item.getHCDownload();
    }

    public String getHCDownloadPort() {
        return item.getHCDownloadPort();
    }
}
