package com.ibm.cdb.discover.sys.sun.sensor;

import com.collation.discover.agent.AgentException;
import com.collation.discover.result.Result;
import com.collation.platform.logger.LogFactory;
import com.collation.platform.logger.Logger;
import com.collation.platform.model.AttributeNotSetException;
import com.collation.platform.model.topology.net.IpInterface;
import com.collation.platform.model.topology.phys.physcomp.CPUCore;
import com.collation.platform.model.topology.sys.CPU;
import com.collation.platform.model.topology.sys.FileSystem;
import com.collation.platform.model.topology.sys.Function;
import com.collation.platform.model.topology.sys.OperatingSystem;
import com.collation.platform.model.topology.sys.sun.Solaris;
import com.collation.platform.model.topology.sys.sun.SunSPARCUnitaryComputerSystem;
import com.collation.platform.os.messages.PlatformOsLocalizedMessages;
import com.collation.platform.os.parser.SolarisOsCommandParser;
import com.collation.platform.os.parser.UnixOsCommandParser;
import com.collation.platform.util.ModelFactory;
import com.ibm.cdb.discover.sensor.ParseScriptOutputException;
import com.ibm.cdb.discover.sensor.UnixComputerSystemScriptSensor;
import com.ibm.cdb.discover.sys.sun.result.SunSparcUnitaryComputerSystemResult;
import com.ibm.cdb.osgi.api.InterPluginServerMessageUtils;
import com.ibm.cdb.osgi.api.InterPluginUIMessageUtils;
import com.ibm.cdb.osgi.api.OSGiApiFactory;
import com.ibm.cdb.platform.scripts.OutputDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * SunSparcComputerSystemScriptSensor.
 * </p>
 */
public final class SunSparcComputerSystemScriptSensor extends UnixComputerSystemScriptSensor {

	private static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Sample Vendor\n"
			+ "Copyright Sample Vendor 2006, 2007, 2012. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private Logger LOG = LogFactory.getLogger("SunSparcComputerSystemScriptSensor");

	private static final InterPluginUIMessageUtils UI_MSG = OSGiApiFactory
			.getUIMessageUtils(SunSparcComputerSystemScriptSensor.class);

	private static final InterPluginServerMessageUtils SRV_MSG = OSGiApiFactory
			.getServerMessageUtils(SunSparcComputerSystemScriptSensor.class);

	private List<OutputDataSet> output_;

	/**
	 * Constructor for SunSparcComputerSystemScriptSensor.
	 * 
	 */
	public SunSparcComputerSystemScriptSensor() {
	}

	/**
	 * Actually discovery of CS, software and HW.
	 * 
	 * @param output
	 * @return the discovery result
	 * @throws AgentException
	 */
	public Result parseOutput(List<OutputDataSet> output) throws AgentException {
		result_ = new SunSparcUnitaryComputerSystemResult();
		output_ = output;
		OutputDataSet outputDataSet = output_.get(0);
		if (!outputDataSet.isValid()) {
			result_.warning(outputDataSet.getException().getMessage());
			return result_;
		}

		try {
			// parsing Computer System information
			discoverComputerSystem();
		} catch (ParseScriptOutputException e) {
			// if no computer system info then abort discovery
			String msg = e.getMessage();
			LOG.error(msg, e);
			throw new AgentException(msg);
		}
		discoverCPUConfiguration();
		discoverOperatingSystem("SunOS");
		discoverZoneName(outputDataSet);
		return result_;
	}

	/**
	 * Create a SunSPARCUnitaryComputerSystem model type object to represent the
	 * ComputerSystem part of this discovery result
	 * 
	 * @return a SunSPARCUnitaryComputerSystem model type object
	 */
	@Override
	public SunSPARCUnitaryComputerSystem getComputerSystemModelObject() {
		return (SunSPARCUnitaryComputerSystem) ModelFactory.newInstance(SunSPARCUnitaryComputerSystem.class);
	}

	/**
	 * Create a solaris operating system object. This object will be associated with
	 * a software content object to represent the OperatingSystem part of this
	 * discovery result
	 * 
	 * @return a Solaris model object
	 */
	@Override
	public OperatingSystem getOperatingSystemModelObject() {
		return (OperatingSystem) ModelFactory.newInstance(Solaris.class);
	}

	/**
	 * Get output data for Computer System
	 */
	@Override
	protected OutputDataSet getComputerSystemOutputDataSet() {
		// Returns the first OutputData Set
		// Using first parameter from list
		return output_.get(0);
	}

	/**
	 * Get output data for Operating System
	 */
	@Override
	protected OutputDataSet getOperatingSystemOutputDataSet() {
		// Returns the first OutputData Set
		// Using first parameter from list
		return output_.get(0);
	}

	/**
	 * Get IpInterfaces from common sensor results.
	 */
	@Override
	protected IpInterface[] getIpInterfaces(OutputDataSet ods) throws ParseScriptOutputException, AgentException {
		return systemInfo_.getIpInterfaces();
	}

	/**
	 * for Solaris always use df command and read file system types from mount
	 * parameter data.
	 * 
	 * @throws Exception
	 */
	@Override
	protected FileSystem[] getFileSystems(OutputDataSet ods) throws Exception {
		String dfOutput = getOutput(ods, "file_systems");
		String mountOutput = getOutput(ods, "file_system_types");
		LOG.debug("parse file systems from df output: [" + dfOutput + "] and mount output [" + mountOutput + "]");
		UnixOsCommandParser parser = new SolarisOsCommandParser();
		FileSystem[] fileSys = parser.getFileSystems(cs_, dfOutput, mountOutput);
		getFileSystemsExt(fileSys, ods);
		return fileSys;
	}

	/**
	 * Adds extended attributes and owners to the file systems.
	 */
	@Override
	protected void getFileSystemsExt(FileSystem[] fss, OutputDataSet ods) throws Exception {
		String extendedAtr = getOutput(ods, "file_system_extended");
		String fsOwner = getOutput(ods, "file_system_owners");
		LOG.debug("adding attributes from output: [" + extendedAtr + "] and output [" + fsOwner + "]");
		SolarisOsCommandParser.populateFileSystems(fss, extendedAtr, fsOwner);
	}

	@Override
	protected void getInstalledSoftware(String cmdOutput, OperatingSystem os) {
		SolarisOsCommandParser.getInstalledSoftware(cmdOutput, os);
	}

	@Override
	protected String getPatchData(OutputDataSet ods) throws AgentException {
		String value = getOutput(ods, "patch_data1");
		if (value.length() > 0) {
			if (value.equals("-No")) {
				value = PlatformOsLocalizedMessages.getString("PLATFORM.OS.I.79");
			}
		} else {
			value = getOutput(ods, "patch_data2");
			if (value.length() > 0) {
				if (value.equals("-No")) {
					value = PlatformOsLocalizedMessages.getString("PLATFORM.OS.I.79");
				} else if (value.startsWith("-")) {
					value = value.substring(1).trim();
				}
			}
		}
		return value;
	}

	/**
	 * CPU Details
	 */
	protected void discoverCPUConfiguration() throws AgentException {
		// Get output data from computer system
		OutputDataSet ods = getComputerSystemOutputDataSet();
		List<CPU> cpusConfig = new ArrayList<CPU>();
		String value = null;

		try {
			value = getRequiredOutput(ods, "cpu_config");
			if (value.length() > 0) {
				// Splitting output of CPU configurations to iterate the loop
				String models[] = value.split("##");
				// Get all data CPU details of output
				cpusConfig = SolarisOsCommandParser.getCPUs(Arrays.asList(models));
				int indexCPU = 0;
				for (CPU cpu : cpusConfig) {
					cpu.setParent(cs_);
					cpu.setIndexOrder(Integer.toString(indexCPU));
					indexCPU++;
					try {
						if (cs_.hasVirtual() && cs_.getVirtual()) {
							cpu.setVirtual(true);
						}
					} catch (AttributeNotSetException e1) {
						LOG.debug("Unable to get virtual state for Computer System", e1);
					} // Checking whether CPU have child cores

					if (cpu.hasChildCPUCores()) {
						try {
							CPUCore[] cores = cpu.getChildCPUCores();
							// set index order of CPU cores and master CPUs
							for (int indexCore = 0; indexCore < cores.length; indexCore++) {
								cores[indexCore].setMasterCPU(cpu);
								cores[indexCore].setIndexOrder(Integer.toString(indexCore));
							}
							cpu.setCPUCoresInstalled(cores.length);
						} catch (AttributeNotSetException e) {
							LOG.debug("Unable to get child cpu cores", e);
						}
					}
				}
				cs_.setCPU(cpusConfig.toArray(new CPU[cpusConfig.size()]));
			}
		} catch (ParseScriptOutputException e1) {
			LOG.debug("Unable to discover details cpu configuration", e1);
		}

	}

	/**
	 * Sets the zone name as VMID and adds a Zone function when the system runs
	 * in a non-global zone.
	 * 
	 * @param ods
	 */
	private void discoverZoneName(OutputDataSet ods) throws AgentException {
		String value = getOutput(ods, "zone_name");
		// only a non-empty, non-global zone is recorded
		if (value.length() > 0 && !value.equals("global")) {
			cs_.setVMID(value);
			Function func = (Function) ModelFactory.newInstance(Function.class);
			func.setName("Zone");
			func.setParent(cs_);
			cs_.setFunctions(new Function[] { func });
		}

	}

	/**
	 * CPU Cores installed
	 */
	@Override
	protected void discoverCPUCoresInstalled(OutputDataSet ods) throws AgentException {
		try {
			String value = getRequiredOutput(ods, "cpu_cores_installed");
			if (value.length() > 0) {
				int cores = Integer.parseInt(value.trim());
				if (cores > 0) {
					cs_.setCPUCoresInstalled(cores);
				}
			}
		} catch (NumberFormatException e) {
			LOG.warning(SRV_MSG.getMessage("SunSparcComputerSystemSensor.W.2"));
			LOG.debug(e);
			result_.warning(UI_MSG.composeMessage("SunSparcComputerSystemSensor.W.2"));
		} catch (ParseScriptOutputException e) {
			LOG.warning(SRV_MSG.getMessage("SunSparcComputerSystemSensor.W.2"));
			LOG.debug(e);
			result_.warning(UI_MSG.composeMessage("SunSparcComputerSystemSensor.W.2"));
		}
	}

	/**
	 * CHIPS/PhysicalCPU Installed
	 */
	@Override
	protected void discoverCPUDiesInstalled(OutputDataSet ods) throws AgentException {
		try {
			String value = getRequiredOutput(ods, "cpu_dies_installed");
			if (value.length() > 0) {
				int physicalCpus = Integer.parseInt(value.trim());
				if (physicalCpus > 0) {
					cs_.setCPUDiesInstalled(physicalCpus);
				}
			}
		} catch (NumberFormatException e) {
			LOG.warning(SRV_MSG.getMessage("SunSparcComputerSystemSensor.W.1"));
			LOG.debug(e);
			result_.warning(UI_MSG.composeMessage("SunSparcComputerSystemSensor.W.1"));
		} catch (ParseScriptOutputException e) {
			LOG.warning(SRV_MSG.getMessage("SunSparcComputerSystemSensor.W.1"));
			LOG.debug(e);
			result_.warning(UI_MSG.composeMessage("SunSparcComputerSystemSensor.W.1"));
		}
	}

}
