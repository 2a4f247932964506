// Stand-in for the discovery platform: the model of an operating system.
package com.collation.platform.model.topology.sys;

public interface OperatingSystem {

    void setOSName(String name);

    void setKernelBits(String bits);

    void setLastBootUpTime(String time);

    void setInstalledPackages(String[] packages);

    void setServicePack(String patches);
}
