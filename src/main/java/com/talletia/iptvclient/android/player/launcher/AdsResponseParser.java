/*
 * Turns an ad XML string into AdsData. For each "ad" start tag it builds a ProgramInfo from the
 * code, name and type attributes, and a ChannelInfo with the same code and name plus the play URL.
 * Both objects are appended at the same moment, so the two lists stay parallel and in document
 * order.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.util.Xml;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.model.AdsData;
import com.talletia.iptvclient.android.player.model.ChannelInfo;
import com.talletia.iptvclient.android.player.model.ProgramInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 贴片广告XML：&lt;ads&gt;&lt;ad adcode adname adtype duration playurl/&gt;&lt;/ads&gt;
 */
class AdsResponseParser {

    /**
     * Always returns an AdsData, never null: empty for null input, partly filled after a parse
     * error.
     */
    Object parse(String xml) {
        AdsData data = new AdsData();
        if (xml == null) {
            return data;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Attributes missing from an "ad" element come back as null from getAttributeValue and
            // are stored as null.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ad".equals(parser.getName())) {
                    ProgramInfo program = new ProgramInfo();
                    program.setId(parser.getAttributeValue(null, "adcode"));
                    program.setTitle(parser.getAttributeValue(null, "adname"));
                    program.setType(parser.getAttributeValue(null, "adtype"));
                    data.getPrograms().add(program);
                    ChannelInfo channel = new ChannelInfo();
                    // The channel copies the program's code and name, so index i in both lists
                    // describes the same ad.
                    channel.setCode(program.getId());
                    channel.setName(program.getTitle());
                    channel.setUrl(parser.getAttributeValue(null, "playurl"));
                    data.getChannelInfos().add(channel);
                }
            }
        } catch (Exception e) {
            // A malformed document ends the loop here, and the ads read before the error are still
            // returned.
            Logger.warn(PlayerLauncher.TAG, "ads xml error " + e.getMessage());
        }
        return data;
    }
}
