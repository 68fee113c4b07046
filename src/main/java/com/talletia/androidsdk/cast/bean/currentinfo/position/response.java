/*
 * Holds one reply's values as plain text: a return code, an error message, and track, duration,
 * metadata, URI, and relative and absolute time and count fields, each with a getter and setter
 * that do no checking or conversion.
 */
package com.talletia.androidsdk.cast.bean.currentinfo.position;

public class response {
    /**
     * Fields are package-private and have no initial value, so a field that is never set reads
     * back as null rather than empty, and numeric or time values stay as unparsed strings.
     */
    String returncode;
    String errormsg;
    /**
     * The capitalized field names differ from the setter parameter names, so the setters below can
     * assign without this. and still reach the field.
     */
    String Track;
    String TrackDuration;
    String TrackMetaData;
    String TrackURI;
    String RelTime;
    String AbsTime;
    String RelCount;
    String AbsCount;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getTrack() {
        return Track;
    }

    public void setTrack(String track) {
        Track = track;
    }

    public String getTrackDuration() {
        return TrackDuration;
    }

    public void setTrackDuration(String trackDuration) {
        TrackDuration = trackDuration;
    }

    public String getTrackMetaData() {
        return TrackMetaData;
    }

    public void setTrackMetaData(String trackMetaData) {
        TrackMetaData = trackMetaData;
    }

    public String getTrackURI() {
        return TrackURI;
    }

    public void setTrackURI(String trackURI) {
        TrackURI = trackURI;
    }

    public String getRelTime() {
        return RelTime;
    }

    public void setRelTime(String relTime) {
        RelTime = relTime;
    }

    public String getAbsTime() {
        return AbsTime;
    }

    public void setAbsTime(String absTime) {
        AbsTime = absTime;
    }

    public String getRelCount() {
        return RelCount;
    }

    public void setRelCount(String relCount) {
        RelCount = relCount;
    }

    public String getAbsCount() {
        return AbsCount;
    }

    public void setAbsCount(String absCount) {
        AbsCount = absCount;
    }
}
