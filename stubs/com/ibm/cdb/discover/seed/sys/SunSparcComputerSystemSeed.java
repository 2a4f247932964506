// Stand-in for the discovery platform: the seed of a Sun SPARC discovery.
package com.ibm.cdb.discover.seed.sys;

import com.collation.platform.os.Os;
import com.ibm.cdb.discover.seed.Seed;
import com.ibm.cdb.platform.ip.IpSimple;

import java.util.Map;

public class SunSparcComputerSystemSeed extends Seed {

    public SunSparcComputerSystemSeed(Os session) {
        super(session);
    }

    public SunSparcComputerSystemSeed(IpSimple ipAddress, Map<String, String> osCachedAttributes, String host) {
        super(ipAddress, osCachedAttributes, host);
    }
}
