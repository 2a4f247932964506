// Stand-in for the discovery platform: the model of a processor.
package com.collation.platform.model.topology.sys;

import com.collation.platform.model.topology.phys.physcomp.CPUCore;

public interface CPU {

    void setParent(ComputerSystem parent);

    void setType(String type);

    void setIndexOrder(String index);

    void setVirtual(boolean virtual);

    void setChildCPUCores(CPUCore[] cores);

    boolean hasChildCPUCores();

    CPUCore[] getChildCPUCores();

    void setCPUCoresInstalled(int cores);
}
