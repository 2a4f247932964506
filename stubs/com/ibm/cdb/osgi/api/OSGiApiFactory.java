// Stand-in for the discovery platform: finds a plug-in's message exporters with java.util.ServiceLoader.
package com.ibm.cdb.osgi.api;

import com.ibm.cdb.osgi.api.exporters.AbstractPluginServerMessageExporter;
import com.ibm.cdb.osgi.api.exporters.AbstractPluginUIMessageExporter;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

public class OSGiApiFactory {

    public static InterPluginUIMessageUtils getUIMessageUtils(Class<?> type) {
        return new InterPluginUIMessageUtils(bundles(AbstractPluginUIMessageExporter.class, type));
    }

    public static InterPluginServerMessageUtils getServerMessageUtils(Class<?> type) {
        return new InterPluginServerMessageUtils(bundles(AbstractPluginServerMessageExporter.class, type));
    }

    private static List<ResourceBundle> bundles(Class<? extends AbstractPluginUIMessageExporter> service,
                    Class<?> type) {
        List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
        for (AbstractPluginUIMessageExporter exporter : ServiceLoader.load(service, type.getClassLoader())) {
            bundles.add(exporter.getBundle());
        }
        return bundles;
    }
}
