// Stand-in for the discovery platform: the model of a function that a system serves.
package com.collation.platform.model.topology.sys;

public interface Function {

    void setName(String name);

    void setParent(ComputerSystem parent);
}
