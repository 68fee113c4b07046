/*
 * Callback that receives a path's licence URL and DRM data once loaded.
 */
package com.talletia.iptvclient.android.iptvclient.player;

public interface LicenseUrlListener {
    void onLicenseUrlLoaded(String path, String licenseUrl, byte[] drmData);
}
