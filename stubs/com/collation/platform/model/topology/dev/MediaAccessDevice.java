// Stand-in for the discovery platform: the model of a device that a system reaches.
package com.collation.platform.model.topology.dev;

public interface MediaAccessDevice {

    void setName(String name);

    String getName();
}
