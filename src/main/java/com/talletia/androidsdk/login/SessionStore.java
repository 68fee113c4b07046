package com.talletia.androidsdk.login;

import java.util.HashMap;
import java.util.Properties;

public class SessionStore {
    private static HashMap<String, String> values = new HashMap<>();
    private static Properties properties;

    public static HashMap<String, String> getValues() {
        return values;
    }

    public static void clear() {
        values.clear();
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
