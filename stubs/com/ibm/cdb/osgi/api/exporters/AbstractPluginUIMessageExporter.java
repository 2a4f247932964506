// Stand-in for the discovery platform: a plug-in's UI messages; the bundle is the exporter's class name without "Exporter".
package com.ibm.cdb.osgi.api.exporters;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class AbstractPluginUIMessageExporter {

    protected abstract Class<?> getClassObject();

    public ResourceBundle getBundle() {
        Class<?> type = getClassObject();
        return ResourceBundle.getBundle(type.getName().replaceAll("Exporter$", ""), Locale.getDefault(),
                        type.getClassLoader());
    }
}
