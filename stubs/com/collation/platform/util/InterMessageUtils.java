// Stand-in for the discovery platform: localizes a message, here the text itself.
package com.collation.platform.util;

import java.util.Locale;

public class InterMessageUtils {

    public static String getMessage(String message, Locale locale) {
        return message;
    }
}
