package com.talletia.androidsdk.login.core;

import com.talletia.androidsdk.dlnarequest.RequestConfigBase;

// The login chain's requests: the page each requestID is sent to on its host
public class LoginRequestConfig extends RequestConfigBase {
    @Override
    public String getXml() {
        return "<request-config>"
                + "<ClientRequest requestID=\"1261\" desc=\"获取加密串/注销\"><url>/iptvepg/platform/auth.jsp</url></ClientRequest>"
                + "<ClientRequest requestID=\"1263\" desc=\"认证\"><url>/iptvepg/platform/validauth.jsp</url></ClientRequest>"
                + "<ClientRequest requestID=\"1080\" desc=\"负载均衡\"><url>/iptvepg/platform/loadbalance.jsp</url></ClientRequest>"
                + "<ClientRequest requestID=\"1075\" desc=\"EPG登录\"><url>/iptvepg/function/portalauth.jsp</url></ClientRequest>"
                + "</request-config>";
    }
}
