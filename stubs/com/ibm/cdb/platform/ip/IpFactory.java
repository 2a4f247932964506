// Stand-in for the discovery platform: makes IP addresses from their text.
package com.ibm.cdb.platform.ip;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpFactory {

    public static IpSimple newAddress(String address) {
        try {
            return new IpSimple(InetAddress.getByName(address));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(address, e);
        }
    }
}
