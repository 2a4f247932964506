// Stand-in for the discovery platform: its catalogue of operating system messages.
package com.collation.platform.os.messages;

import java.util.Collections;
import java.util.Map;

public class PlatformOsLocalizedMessages {

    private static final Map<String, String> MESSAGES = Collections.singletonMap("PLATFORM.OS.I.79",
                    "No patches are installed");

    public static String getString(String key) {
        return MESSAGES.containsKey(key) ? MESSAGES.get(key) : key;
    }
}
