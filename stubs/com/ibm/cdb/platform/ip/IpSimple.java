// Stand-in for the discovery platform: an IP address.
package com.ibm.cdb.platform.ip;

import java.net.InetAddress;

public class IpSimple {

    private final InetAddress address_;

    IpSimple(InetAddress address) {
        address_ = address;
    }

    public String toString() {
        return address_.getHostAddress();
    }
}
