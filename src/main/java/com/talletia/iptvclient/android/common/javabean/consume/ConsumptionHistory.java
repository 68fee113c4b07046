/*
 * Holds one consumption-record entry read from a JSON object and orders entries by begin time.
 * fromJson is the only place the private fields are assigned, since the class has no setters, and
 * the getters, toString and the comparison then read those values. compareTo casts its argument
 * and hands it to compareBeginTime, which formats both begin times through DateParser and compares
 * the resulting strings.
 */
package com.talletia.iptvclient.android.common.javabean.consume;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.io.Serializable;

import org.json.JSONObject;

public class ConsumptionHistory implements Serializable, Comparable {

    private static final String TAG = ConsumptionHistory.class.getSimpleName();

    private String contentname;

    private String begintime;

    private String endtime;

    private String cdrtype;

    private String feecost;

    private String status;

    private String contentcode;

    private String columncode;

    private String programtype;

    private String programcode;

    private String seriesprogramcode;

    private String seriesnum;

    private String paytype;

    @Override
    public int compareTo(Object obj) {
        // A null argument throws NullPointerException when compareBeginTime reads its begintime,
        // and an object of any other type throws ClassCastException at the cast.
        return compareBeginTime((ConsumptionHistory) obj);
    }

    public String getPaytype() {
        return paytype;
    }

    public String getContentname() {
        return contentname;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getCdrtype() {
        return cdrtype;
    }

    public String getFeecost() {
        return feecost;
    }

    public String getColumncode() {
        return columncode;
    }

    public String getProgramtype() {
        return programtype;
    }

    public String getProgramcode() {
        return programcode;
    }

    /**
     * The comparison runs from the other entry's formatted time to this one's, so the sign is
     * reversed. If another formats to "1200" and this to "1300", the result is negative and this
     * entry sorts first, so a sort by this ordering puts larger formatted strings first. A null
     * raw time, or a null or empty formatted one, yields 0, so such an entry counts as equal to
     * any other.
     */
    public int compareBeginTime(ConsumptionHistory another) {
        int ret = 0;
        String tempTime1 = another.begintime;
        String tempTime2 = begintime;
        if (tempTime1 == null || tempTime2 == null) {
            return 0;
        }
        String tmpBeginTime1 = DateParser.formatTime(tempTime1);
        String tmpBeginTime2 = DateParser.formatTime(tempTime2);
        if (null != tmpBeginTime1 && !"".equals(tmpBeginTime1) && null != tmpBeginTime2 && !"".equals(tmpBeginTime2)) {
            ret = tmpBeginTime1.compareTo(tmpBeginTime2);
        }
        return ret;
    }

    @Override
    public String toString() {
        return "ConsumptionHistory [contentname=" + contentname + ", begintime=" + begintime + ", endtime=" + endtime + ", cdrtype=" + cdrtype
                + ", feecost=" + feecost + ", status=" + status + ", contentcode=" + contentcode + ", columncode=" + columncode + ", programtype="
                + programtype + ", programcode=" + programcode + ", seriesprogramcode=" + seriesprogramcode + ", seriesnum=" + seriesnum + "]";
    }

    /**
     * A null argument returns an entry whose fields are all null. Otherwise every field is filled
     * with optString, so a key missing from the JSON becomes an empty string rather than null.
     */
    public static ConsumptionHistory fromJson(JSONObject jsonObject) {
        ConsumptionHistory ch = new ConsumptionHistory();
        if (jsonObject != null) {
            try {
                ch.contentname = jsonObject.optString("contentname");
                ch.begintime = jsonObject.optString("begintime");
                ch.endtime = jsonObject.optString("endtime");
                ch.cdrtype = jsonObject.optString("cdrtype");
                ch.feecost = jsonObject.optString("feecost");
                ch.status = jsonObject.optString("status");
                ch.contentcode = jsonObject.optString("contentcode");
                ch.columncode = jsonObject.optString("columncode");
                ch.programtype = jsonObject.optString("programtype");
                ch.programcode = jsonObject.optString("programcode");
                ch.seriesprogramcode = jsonObject.optString("seriesprogramcode");
                ch.seriesnum = jsonObject.optString("seriesnum");
                ch.paytype = jsonObject.optString("paytype", "");
            } catch (Exception e) {
                Logger.d(TAG, e.getMessage());
            }
        }

        return ch;
    }
}
