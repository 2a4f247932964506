// Stand-in for the discovery platform: where a discovery starts, a session or an address with what is known of it.
package com.ibm.cdb.discover.seed;

import com.collation.platform.os.Os;
import com.ibm.cdb.platform.ip.IpSimple;

import java.util.Map;

public class Seed {

    private Os session_;

    private IpSimple ipAddress_;

    private Map<String, String> osCachedAttributes_;

    private String host_;

    public Seed(Os session) {
        session_ = session;
    }

    public Seed(IpSimple ipAddress, Map<String, String> osCachedAttributes, String host) {
        ipAddress_ = ipAddress;
        osCachedAttributes_ = osCachedAttributes;
        host_ = host;
    }

    public Os getASDSession() {
        return session_;
    }

    public IpSimple getIpAddress() {
        return ipAddress_;
    }

    public Map<String, String> getOsCachedAttributes() {
        return osCachedAttributes_;
    }

    public String getHost() {
        return host_;
    }

    public String toString() {
        return getClass().getSimpleName() + " session=" + (session_ != null) + " ip=" + ipAddress_ + " host="
                        + host_ + " cached attributes=" + (osCachedAttributes_ == null ? 0 : osCachedAttributes_.size());
    }
}
