// Stand-in for the discovery platform: the common discovery of a Unix system over a session.
package com.collation.discover.agent.sys;

import com.collation.discover.agent.AgentException;
import com.collation.discover.result.Result;
import com.collation.discover.result.sys.ComputerSystemResult;
import com.collation.platform.logger.LogFactory;
import com.collation.platform.logger.Logger;
import com.collation.platform.model.topology.core.LogicalContent;
import com.collation.platform.model.topology.sys.CPU;
import com.collation.platform.model.topology.sys.OperatingSystem;
import com.collation.platform.model.topology.sys.UnitaryComputerSystem;
import com.collation.platform.os.Os;
import com.collation.platform.os.OsException;
import com.collation.platform.os.parser.UnixOsCommandParser;

public abstract class UnixComputerSystemAgent {

    protected Logger log_ = LogFactory.getLogger(getClass());

    protected ComputerSystemResult result_;

    protected UnitaryComputerSystem sys_;

    protected abstract UnitaryComputerSystem getComputerSystemModelObject();

    protected abstract OperatingSystem getOperatingSystemModelObject();

    protected abstract LogicalContent getInstalledSoftware(Os osImpl, OperatingSystem osys) throws OsException;

    public abstract LogicalContent getPatches(Os osImpl) throws OsException;

    public ComputerSystemResult getResult() {
        return result_;
    }

    public Result discover(Os osImpl) throws AgentException {
        discoverSequence(osImpl);
        return result_;
    }

    // A command without an answer stops the common steps; the session's messages tell which.
    protected void discoverSequence(Os osImpl) throws AgentException {
        sys_ = getComputerSystemModelObject();
        OperatingSystem os = getOperatingSystemModelObject();
        sys_.setOSRunning(os);
        result_.setComputerSystem(sys_);
        try {
            os.setOSName(osImpl.getUname());
            getInstalledSoftware(osImpl, os);
            LogicalContent patches = getPatches(osImpl);
            if (patches != null) {
                os.setServicePack(patches.getContent());
            }
            sys_.setSignature(osImpl.getPrimaryIP() + "(" + osImpl.getPrimaryMacAddress() + ")");
            sys_.setFileSystems(new UnixOsCommandParser().getFileSystems(sys_, osImpl.execute("df"),
                            osImpl.execute("mnttab")));
        } catch (OsException e) {
            log_.warning(e.getMessage());
        }
    }

    protected void storeLastRebootTime(OperatingSystem os, String time) {
        if (time != null && time.length() > 0) {
            os.setLastBootUpTime(time);
        }
    }

    protected void storeCPUs(CPU[] cpus) {
        if (cpus != null && cpus.length > 0) {
            sys_.setCPU(cpus);
        }
    }
}
