/*
 * Lazily built singleton. It parses the DLNA and login request-config XML and keeps each
 * ClientRequest element under its requestID attribute. Both configs load once, in the private
 * constructor, so getConfig only reads the map afterwards. getInstance is synchronized so that
 * concurrent first calls build a single instance.
 */
package com.talletia.androidsdk.util.dlnarequest;

import com.talletia.androidsdk.dlnarequest.DlnaRequestConfig;
import com.talletia.androidsdk.dlnarequest.RequestConfigBase;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.core.LoginRequestConfig;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

// Registry of the client request configs, by requestID
public class RequestConfigs {
    private static RequestConfigs instance;
    private final HashMap<String, Element> configs = new HashMap<>();

    private RequestConfigs() {
        // Load order matters when ids clash: a requestID present in both configs keeps the login
        // element, because the later put wins.
        load(new DlnaRequestConfig());
        load(new LoginRequestConfig());
    }

    public static synchronized RequestConfigs getInstance() {
        if (instance == null) {
            instance = new RequestConfigs();
        }
        return instance;
    }

    private void load(RequestConfigBase config) {
        try {
            // A failure is logged and ends loading of that config only; the other config is still
            // loaded.
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(config.getXml().getBytes("UTF-8")))
                    .getElementsByTagName("ClientRequest");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                // A requestID repeated within one config keeps the last element with that id.
                configs.put(e.getAttribute("requestID"), e);
            }
        } catch (Exception e) {
            Logger.error("RequestConfigs", "parse request config failed: " + e.getMessage());
        }
    }

    /**
     * Returns null for an unknown id or for an id whose config failed to parse.
     */
    public Element getConfig(String requestId) {
        return configs.get(requestId);
    }
}
