// Stand-in for the discovery platform: the model of a processor core.
package com.collation.platform.model.topology.phys.physcomp;

import com.collation.platform.model.topology.sys.CPU;

public interface CPUCore {

    void setName(String name);

    void setMasterCPU(CPU cpu);

    void setIndexOrder(String index);
}
