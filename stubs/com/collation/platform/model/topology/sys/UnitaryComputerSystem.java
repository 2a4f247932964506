// Stand-in for the discovery platform: the model of a computer system that is one machine.
package com.collation.platform.model.topology.sys;

public interface UnitaryComputerSystem extends ComputerSystem {
}
