/*
 * Builds push strings for the set-top box as query-style text ending in "breakpoint=". Live play
 * sends its fields directly; prevue and program play build an inner parameter string and pass it
 * through wrap.
 */
package com.talletia.iptvclient.android.DLNA;

import android.net.Uri;

/**
 * 推送到机顶盒的播放地址：直播按混合号，回看/点播把参数编码在url中(pushtype=5)；
 * 以breakpoint=结尾，播放器推送时接上秒数(点播/回看的位置，时移离直播多远)
 */
public class DlnaUtil {

    public static String buildPlayUri(String mixNo, String telecomCode, String channelCode) {
        return "pushtype=0&mixno=" + mixNo + "&telecomcode=" + telecomCode + "&channelcode=" + channelCode
                + "&breakpoint=";
    }

    public static String buildPrevueUri(String prevueCode, String channelCode, String telecomCode) {
        return wrap("playtype=2&prevuecode=" + prevueCode + "&channelcode=" + channelCode + "&telecomcode="
                + telecomCode);
    }

    /**
     * programName is encoded here and the whole string is encoded again by wrap, so characters
     * such as & inside a name stay escaped after one decoding.
     */
    public static String buildPlayUri(String columnCode, String programCode, String contentType, String contentCode,
            String programName, String telecomCode) {
        return wrap("playtype=0&columncode=" + columnCode + "&programcode=" + programCode + "&contenttype="
                + contentType + "&contentcode=" + contentCode + "&programname=" + Uri.encode(programName)
                + "&telecomcode=" + telecomCode);
    }

    private static String wrap(String params) {
        // Uri.encode escapes = and &, so wrap("a=1&b=2") gives
        // "pushtype=5&url=a%3D1%26b%3D2&breakpoint=".
        return "pushtype=5&url=" + Uri.encode(params) + "&breakpoint=";
    }
}
