// Stand-in for the discovery platform: a plug-in's server messages, found as a service of its own.
package com.ibm.cdb.osgi.api.exporters;

public abstract class AbstractPluginServerMessageExporter extends AbstractPluginUIMessageExporter {
}
