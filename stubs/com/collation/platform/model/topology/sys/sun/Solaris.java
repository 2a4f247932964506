// Stand-in for the discovery platform: the model of Solaris.
package com.collation.platform.model.topology.sys.sun;

import com.collation.platform.model.topology.sys.OperatingSystem;

public interface Solaris extends OperatingSystem {
}
