// Stand-in for the discovery platform: reads the patch list of showrev -p.
package com.collation.platform.os.parser;

import com.collation.platform.model.topology.core.LogicalContent;
import com.collation.platform.util.ModelFactory;
import com.ibm.cdb.platform.ip.IpSimple;

public class OsCommandParser {

    public static LogicalContent getPatches(String raw, String uname, IpSimple ip) {
        StringBuilder patches = new StringBuilder();
        for (String line : raw.split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length > 1 && fields[0].equals("Patch:")) {
                patches.append(patches.length() > 0 ? " " : "").append(fields[1]);
            }
        }
        LogicalContent content = (LogicalContent) ModelFactory.newInstance(LogicalContent.class);
        content.setName("patches of " + uname + " at " + ip);
        content.setContent(patches.toString());
        return content;
    }
}
