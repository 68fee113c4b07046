/*
 * Process-wide store for login state. It holds one static string map that every login step merges
 * its reply into, plus the style-sheet properties. The singleton's session-id methods use that
 * same map, so session ids sit beside reply values under a "JSESSIONID@" prefix.
 */
package com.talletia.androidsdk.login;

import java.util.HashMap;
import java.util.Properties;

public class SessionStore {
    /**
     * getValues returns this map directly, so callers change the shared state in place.
     */
    private static HashMap<String, String> values = new HashMap<>();
    private static Properties properties;
    private static final SessionStore INSTANCE = new SessionStore();

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    // JSESSIONID per host[:port]/context, dropped with the other values by clear()
    public String getSessionId(String domain) {
        return values.get("JSESSIONID@" + domain);
    }

    public void putSessionId(String domain, String sessionId) {
        values.put("JSESSIONID@" + domain, sessionId);
    }

    public static HashMap<String, String> getValues() {
        return values;
    }

    public static void clear() {
        values.clear();
        // The old Properties object is emptied before the reference is dropped, so any other
        // holder of it also sees it empty.
        if (properties != null) {
            properties.clear();
            properties = null;
        }
    }

    public static Properties getProperties() {
        return properties;
    }

    public static void setProperties(Properties styleSheetObj2) {
        properties = styleSheetObj2;
    }
}
