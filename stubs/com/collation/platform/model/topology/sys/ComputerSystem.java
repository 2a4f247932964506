// Stand-in for the discovery platform: the model of a computer system.
package com.collation.platform.model.topology.sys;

import com.collation.platform.model.topology.core.LogicalContent;
import com.collation.platform.model.topology.dev.MediaAccessDevice;
import com.collation.platform.model.topology.net.IpInterface;

public interface ComputerSystem {

    void setUUID(String uuid);

    void setVMID(String vmid);

    boolean hasVMID();

    void setVirtual(boolean virtual);

    boolean hasVirtual();

    boolean getVirtual();

    void setIsVMIDanLPAR(boolean lpar);

    void setType(String type);

    void setFunctions(Function[] functions);

    void setHostSystem(ComputerSystem host);

    void setChildSystem(ComputerSystem[] children);

    void setIsPlaceholder(boolean placeholder);

    void setSystemId(String id);

    boolean hasSystemId();

    void setAutoStart(boolean autoStart);

    void setDevices(MediaAccessDevice[] devices);

    void setConfigContents(LogicalContent contents);

    void setIpInterfaces(IpInterface[] interfaces);

    IpInterface[] getIpInterfaces();

    void setFqdn(String fqdn);

    boolean hasFqdn();

    void setSignature(String signature);

    String getSignature();

    void setCPU(CPU[] cpus);

    void setCPUCoresInstalled(int cores);

    void setCPUDiesInstalled(int dies);

    void setOSRunning(OperatingSystem os);

    OperatingSystem getOSRunning();

    void setFileSystems(FileSystem[] fileSystems);

    boolean hasFileSystems();

    FileSystem[] getFileSystems();

    void setBIOSVersion(String version);

    void setTimeZone(String timeZone);
}
