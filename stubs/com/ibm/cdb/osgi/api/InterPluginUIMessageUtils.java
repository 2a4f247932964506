// Stand-in for the discovery platform: composes a message as its key, ": " and the formatted text.
package com.ibm.cdb.osgi.api;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

public class InterPluginUIMessageUtils {

    private final List<ResourceBundle> bundles_;

    InterPluginUIMessageUtils(List<ResourceBundle> bundles) {
        bundles_ = bundles;
    }

    public String composeMessage(String key) {
        return composeFormattedMessage(key, new Object[0]);
    }

    public String composeFormattedMessage(String key, Object[] args) {
        for (ResourceBundle bundle : bundles_) {
            if (bundle.containsKey(key)) {
                return key + ": " + MessageFormat.format(bundle.getString(key), args);
            }
        }
        return key;
    }
}
