/*
 * Carries VoD play-address query parameters as four public string fields, none set by default.
 */
package com.talletia.androidsdk.service.play;

public class QueryVoDPlayURLReq {
    public String definition;
    public String mediaservice;
    public String authidsession;
    public String programcode;
}
