// Stand-in for the discovery platform: the model of a file system.
package com.collation.platform.model.topology.sys;

public interface FileSystem {

    void setName(String device);

    void setCapacity(long kbytes);

    void setMountPoint(String mountPoint);

    String getMountPoint();

    void setType(String type);

    void setExtendedAttributes(String attributes);

    void setOwner(String owner);
}
