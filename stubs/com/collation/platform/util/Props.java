// Stand-in for the discovery platform: the platform's settings, read from the system properties.
package com.collation.platform.util;

public class Props {

    public static boolean getBooleanProperty(String name, boolean defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
