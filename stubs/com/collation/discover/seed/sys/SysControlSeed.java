// Stand-in for the discovery platform: the seed of a system controller discovery.
package com.collation.discover.seed.sys;

import com.collation.platform.os.Os;
import com.ibm.cdb.discover.seed.Seed;
import com.ibm.cdb.platform.ip.IpSimple;

import java.util.Map;

public class SysControlSeed extends Seed {

    private String signature_;

    public SysControlSeed(Os session) {
        super(session);
    }

    public SysControlSeed(IpSimple ipAddress, Map<String, String> osCachedAttributes, String host) {
        super(ipAddress, osCachedAttributes, host);
    }

    public void setSignature(String signature) {
        signature_ = signature;
    }

    public String toString() {
        return super.toString() + " signature=" + signature_;
    }
}
