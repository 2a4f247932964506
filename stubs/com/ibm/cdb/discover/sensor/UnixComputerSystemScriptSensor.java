// Stand-in for the discovery platform: the common discovery of a Unix system from a discovery script's outputs.
package com.ibm.cdb.discover.sensor;

import com.collation.discover.agent.AgentException;
import com.collation.discover.result.sys.ComputerSystemResult;
import com.collation.platform.logger.LogFactory;
import com.collation.platform.logger.Logger;
import com.collation.platform.model.topology.net.IpInterface;
import com.collation.platform.model.topology.sys.ComputerSystem;
import com.collation.platform.model.topology.sys.FileSystem;
import com.collation.platform.model.topology.sys.OperatingSystem;
import com.collation.platform.util.ModelFactory;
import com.ibm.cdb.platform.ip.IpFactory;
import com.ibm.cdb.platform.scripts.OutputDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class UnixComputerSystemScriptSensor {

    private final Logger log_ = LogFactory.getLogger(getClass());

    protected ComputerSystemResult result_;

    protected ComputerSystem cs_;

    protected ComputerSystem systemInfo_;

    public abstract ComputerSystem getComputerSystemModelObject();

    public abstract OperatingSystem getOperatingSystemModelObject();

    protected abstract OutputDataSet getComputerSystemOutputDataSet();

    protected abstract OutputDataSet getOperatingSystemOutputDataSet();

    protected abstract IpInterface[] getIpInterfaces(OutputDataSet ods)
                    throws ParseScriptOutputException, AgentException;

    protected abstract FileSystem[] getFileSystems(OutputDataSet ods) throws Exception;

    protected abstract void getFileSystemsExt(FileSystem[] fss, OutputDataSet ods) throws Exception;

    protected abstract void getInstalledSoftware(String cmdOutput, OperatingSystem os);

    protected abstract String getPatchData(OutputDataSet ods) throws AgentException;

    protected abstract void discoverCPUCoresInstalled(OutputDataSet ods) throws AgentException;

    protected abstract void discoverCPUDiesInstalled(OutputDataSet ods) throws AgentException;

    protected String getOutput(OutputDataSet ods, String name) {
        String value = ods.getValue(name);
        return value == null ? "" : value.trim();
    }

    protected String getRequiredOutput(OutputDataSet ods, String name) throws ParseScriptOutputException {
        if (ods.getValue(name) == null) {
            throw new ParseScriptOutputException("The discovery script gave no output " + name);
        }
        return getOutput(ods, name);
    }

    protected void discoverComputerSystem() throws ParseScriptOutputException, AgentException {
        OutputDataSet ods = getComputerSystemOutputDataSet();
        cs_ = getComputerSystemModelObject();
        cs_.setFqdn(getRequiredOutput(ods, "fqdn"));
        result_.setComputerSystem(cs_);

        systemInfo_ = (ComputerSystem) ModelFactory.newInstance(ComputerSystem.class);
        List<IpInterface> interfaces = new ArrayList<IpInterface>();
        for (String ip : getOutput(ods, "ip_addresses").split("\\s+")) {
            if (ip.length() > 0) {
                IpInterface intf = (IpInterface) ModelFactory.newInstance(IpInterface.class);
                intf.setIpAddress(IpFactory.newAddress(ip));
                intf.setParent(cs_);
                interfaces.add(intf);
            }
        }
        systemInfo_.setIpInterfaces(interfaces.toArray(new IpInterface[interfaces.size()]));
        cs_.setIpInterfaces(getIpInterfaces(ods));

        discoverCPUCoresInstalled(ods);
        discoverCPUDiesInstalled(ods);
        try {
            cs_.setFileSystems(getFileSystems(ods));
        } catch (Exception e) {
            log_.debug("Unable to discover file systems", e);
        }
    }

    protected void discoverOperatingSystem(String name) throws AgentException {
        OutputDataSet ods = getOperatingSystemOutputDataSet();
        OperatingSystem os = getOperatingSystemModelObject();
        os.setOSName(name);
        getInstalledSoftware(getOutput(ods, "installed_software"), os);
        String patches = getPatchData(ods);
        if (patches.length() > 0) {
            os.setServicePack(patches);
        }
        cs_.setOSRunning(os);
    }
}
