// Stand-in for the discovery platform: names of IP addresses, from the hosts file (system property hosts.file).
package com.collation.platform.os;

import com.collation.platform.model.topology.net.IpInterface;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OsUtils {

    public static String[] getFQDN(String ip) throws OsException {
        String file = System.getProperty("hosts.file", "/etc/hosts");
        List<String> names = new ArrayList<String>();
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
                if (fields[0].equals(ip)) {
                    names.addAll(Arrays.asList(fields).subList(1, fields.length));
                }
            }
        } catch (IOException e) {
            throw new OsException("Cannot read " + file + ": " + e.getMessage());
        }
        return names.toArray(new String[names.size()]);
    }

    public static void setInterfaceFqdn(IpInterface intf) {
        try {
            String[] names = getFQDN(intf.getIpAddress().toString());
            if (names.length > 0) {
                intf.setFqdn(names[0]);
            }
        } catch (OsException e) {
            // the interface keeps no name
        }
    }
}
