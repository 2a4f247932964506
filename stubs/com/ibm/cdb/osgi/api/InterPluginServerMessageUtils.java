// Stand-in for the discovery platform: composes the server's log messages.
package com.ibm.cdb.osgi.api;

import java.util.List;
import java.util.ResourceBundle;

public class InterPluginServerMessageUtils extends InterPluginUIMessageUtils {

    InterPluginServerMessageUtils(List<ResourceBundle> bundles) {
        super(bundles);
    }

    public String getMessage(String key) {
        return composeMessage(key);
    }
}
