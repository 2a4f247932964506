/*
 * Exports this plugin's UI messages, giving the base exporter the class object it uses to locate
 * them.
 */
package com.ibm.cdb.discover.sys.sun.l10n;

import com.ibm.cdb.osgi.api.exporters.AbstractPluginUIMessageExporter;

public class UIMessagesExporter extends AbstractPluginUIMessageExporter {
    
    private static final String COPYRIGHT = 
        "\n\n"
        + "Licensed Materials - Property of Sample Vendor\n"
        + "Copyright Sample Vendor 2006, 2007, 2012. All Rights Reserved.\n" 
        + "US Government Users Restricted Rights - Use duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
    
    /**
     * The base exporter calls this to get the class that anchors the message lookup.
     */
    protected Class<?> getClassObject() {
        return UIMessagesExporter.class;
    }

}
