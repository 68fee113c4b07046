package com.talletia.androidsdk.dlnarequest;

// A set of client requests described as <request-config> XML, one <ClientRequest requestID=".."> each
public abstract class RequestConfigBase {
    /**
     * Each subclass returns its whole request-config document as one XML string.
     */
    public abstract String getXml();
}
