/*
 * Carries one DLNA event to listeners: a name plus either three string arguments or two strings
 * and a device list. The meaning of each argument depends on the name. For dlna.renderer.event
 * they hold state, position and, from DLNASession, the UDN. For dlna.request.complete they hold
 * the return code, the message and the action name.
 */
package com.talletia.androidsdk.cast.bean;

import java.util.ArrayList;

/**
 * DLNA事件：事件名，返回码/状态，消息/进度，附加数据
 */
public class DLNAEvent {
    private final String event;
    private final String arg0;
    private final String arg1;
    private String arg2;
    private ArrayList<Device> devices;

    public DLNAEvent(String event, String arg0, String arg1, String arg2) {
        this.event = event;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * This constructor leaves arg2 null, and the other one leaves devices null.
     */
    public DLNAEvent(String event, String arg0, String arg1, ArrayList<Device> devices) {
        this.event = event;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.devices = devices;
    }

    public String getEvent() {
        return event;
    }

    public String getArg0() {
        return arg0;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public ArrayList<Device> getDevices() {
        return devices;
    }
}
