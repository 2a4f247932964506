// Stand-in for the discovery platform: the model of a Sun SPARC machine.
package com.collation.platform.model.topology.sys.sun;

import com.collation.platform.model.topology.sys.UnitaryComputerSystem;

public interface SunSPARCUnitaryComputerSystem extends UnitaryComputerSystem {
}
