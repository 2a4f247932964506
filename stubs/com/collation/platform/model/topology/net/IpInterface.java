// Stand-in for the discovery platform: the model of an IP interface.
package com.collation.platform.model.topology.net;

import com.collation.platform.model.topology.sys.ComputerSystem;
import com.ibm.cdb.platform.ip.IpSimple;

public interface IpInterface {

    void setIpAddress(IpSimple address);

    IpSimple getIpAddress();

    void setParent(ComputerSystem parent);

    void setFqdn(String fqdn);
}
