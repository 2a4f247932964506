/*
 * Discovers a Solaris SPARC computer system by extending the generic Unix computer-system agent
 * with Solaris-specific steps. The constructor installs a SPARC result object, and the factory
 * hooks supply the SPARC system and Solaris OS model objects. discoverSequence runs the inherited
 * discovery first, then adds UUID, system-controller flag, zone or virtualization state, extended
 * attributes, optional child zones and queued OS messages. It writes all of these into the
 * inherited sys_ and result_ fields. Zone discovery builds placeholder child systems, and
 * setZoneIPConfiguration gives each one its interfaces, FQDN and signature.
 */
package com.ibm.cdb.discover.sys.sun.sensor;

import com.collation.discover.agent.AgentException;
import com.collation.discover.agent.sys.UnixComputerSystemAgent;
import com.collation.platform.logger.LogFactory;
import com.collation.platform.logger.Logger;
import com.collation.platform.model.AttributeNotSetException;
import com.collation.platform.model.topology.core.LogicalContent;
import com.collation.platform.model.topology.dev.MediaAccessDevice;
import com.collation.platform.model.topology.net.IpInterface;
import com.collation.platform.model.topology.sys.ComputerSystem;
import com.collation.platform.model.topology.sys.Function;
import com.collation.platform.model.topology.sys.OperatingSystem;
import com.collation.platform.model.topology.sys.UnitaryComputerSystem;
import com.collation.platform.model.topology.sys.sun.Solaris;
import com.collation.platform.model.topology.sys.sun.SunSPARCUnitaryComputerSystem;
import com.collation.platform.os.Os;
import com.collation.platform.os.OsException;
import com.collation.platform.os.OsUtils;
import com.collation.platform.os.SolarisOs;
import com.collation.platform.os.parser.OsCommandParser;
import com.collation.platform.os.parser.SolarisOsCommandParser;
import com.collation.platform.util.ModelFactory;
import com.collation.platform.util.Props;
import com.ibm.cdb.discover.sys.sun.result.SunSparcUnitaryComputerSystemResult;
import com.ibm.cdb.osgi.api.InterPluginUIMessageUtils;
import com.ibm.cdb.osgi.api.OSGiApiFactory;
import com.ibm.cdb.platform.ip.IpFactory;
import com.ibm.cdb.platform.ip.IpSimple;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class SunSparcComputerSystemSensor extends UnixComputerSystemAgent {

    /**
     * Separate from the inherited log_; the extended-attribute steps and the prtdiag branch log
     * under this fixed category name instead.
     */
    private Logger logger_ = LogFactory.getLogger("SolarisComputerSystemSensor");
    /**
     * Resolves message keys such as SunSparcComputerSystemSensor.E.0 and .W.1 into the error and
     * warning texts raised by discoverSequence.
     */
    private static final InterPluginUIMessageUtils UI_MSG = OSGiApiFactory.getUIMessageUtils(
                    SunSparcComputerSystemSensor.class);

    /**
     * Standard agent constructor
     */
    public SunSparcComputerSystemSensor() {
        // discoverSequence later casts result_ to this type to set the system-controller flag, so
        // the constructor must install it.
        result_ = new SunSparcUnitaryComputerSystemResult();
    }

    @Override
    protected UnitaryComputerSystem getComputerSystemModelObject() {
        // Used for the main system and again in discoverZones, so each child zone is also created
        // as a SPARC model object.
        return (UnitaryComputerSystem) ModelFactory.newInstance(SunSPARCUnitaryComputerSystem.class);
    }

    /**
     * Hands the raw package listing and osys to the Solaris parser. The method itself always
     * returns null, so anything parsed can only be reached through osys.
     */
    protected LogicalContent getInstalledSoftware(Os osImpl, OperatingSystem osys)
                    throws OsException {
        String pkraw = osImpl.getRawInstalledSoftwareData();
        SolarisOsCommandParser.getInstalledSoftware(pkraw, osys);

        return null;
    }

    protected OperatingSystem getOperatingSystemModelObject() {
        return (OperatingSystem) ModelFactory.newInstance(Solaris.class);
    }

    /**
     * The raw patch data, uname and primary IP are all read before parsing; an OsException from
     * any of them propagates to the caller.
     */
    public LogicalContent getPatches(Os osImpl)
                    throws OsException {
        String pcraw = osImpl.getRawPatchData();
        String uname = osImpl.getUname();
        IpSimple primaryIp = osImpl.getPrimaryIP();
        return OsCommandParser.getPatches(pcraw, uname, primaryIp);
    }

    @Override
    protected void discoverSequence(Os osImpl)
                    throws AgentException {
        // The Solaris-specific steps below add to what the inherited Unix sequence has already put
        // into sys_ and result_.
        super.discoverSequence(osImpl);

        // Assumes the Os is a SolarisOs; any other implementation throws ClassCastException here,
        // before any step below runs.
        SolarisOs solOs = (SolarisOs) osImpl;
        try {
            // Retrieve the UUID from the system
            String uuid = solOs.getUUID();
            // A null or empty UUID leaves sys_ unchanged. Any exception is only logged, so a
            // missing UUID never stops discovery.
            if (uuid != null && uuid.equals("") == false) {
                sys_.setUUID(uuid);
            }
        } catch (Exception e) {
            log_.debug("Failed to set UUID", e);
        }

        SunSparcUnitaryComputerSystemResult res = (SunSparcUnitaryComputerSystemResult) result_;
        String version = solOs.getSMSVersion();

        // Only versions starting with 1.5 or 1.6 set the flag: "1.6.2" sets it, while "1.4" or
        // null leave it unset.
        if (version != null && (version.startsWith("1.6") || version.startsWith("1.5"))) {
            res.setSysControl(true);
        }

        // Defaults to false; when it is off, multi-zone discovery returns null and no child
        // systems are attached.
        boolean sunSparcDiscoverZones = Props.getBooleanProperty(
                        "com.collation.discover.agent.command.discover.zones.SunOS", false);
        if (sunSparcDiscoverZones) {
            log_.debug("Discover of Solaris Zones is on.");
        }

        // The three branches are exclusive. A virtual zone relies only on discoverZones' side
        // effects on sys_ and discards its return value. A branded zone takes its VMID from the
        // local zone name. Otherwise prtdiag output decides whether the machine is virtual.
        if (solOs.isVirtualZone()) {
            discoverZones(solOs, sunSparcDiscoverZones);
        } else if (solOs.isBrandedZone()) {
            String brandedZoneName = solOs.getLocalZoneName();
            // An empty branded zone name aborts discovery with error E.0 instead of recording a
            // blank VMID.
            if (brandedZoneName.length() <= 0) {
                throw new AgentException(UI_MSG.composeFormattedMessage(
                                "SunSparcComputerSystemSensor.E.0", new Object[] {
                                        brandedZoneName }));
            }
            sys_.setVMID(brandedZoneName);
            sys_.setVirtual(true);
            sys_.setIsVMIDanLPAR(false);
        } else {
            // let's run platform specific prtdiag command to check if it is virtual platform
            try {
                String cmdOutput = solOs.getSystemConfiguration().execute();
                if (cmdOutput != null && cmdOutput.length() > 0) {
                	// Any non-empty output sets the virtual flag: true only when it contains
                	// "VMware", false otherwise. Empty or null output leaves the flag untouched
                	// and adds warning W.1.
                	sys_.setVirtual(cmdOutput.trim().contains("VMware"));
                } else {
                    getResult().warning(
                                    UI_MSG.composeFormattedMessage(
                                                    "SunSparcComputerSystemSensor.W.1",
                                                    new Object[] { "/usr/platform/`uname -i`/sbin/prtdiag" }));
                }
            } catch (OsException e) {
                // A failed prtdiag run is logged and reported as warning W.3; discovery continues
                // with the extended attributes.
                logger_.debug(
                                "An error occurred while running command: /usr/platform/`uname -i`/sbin/prtdiag",
                                e);
                getResult().warning(
                                UI_MSG.composeFormattedMessage("SunSparcComputerSystemSensor.W.3",
                                                new Object[] { "/usr/platform/`uname -i`/sbin/prtdiag" }));
            }
        }

        // Runs for every branch above, so BIOS, time zone, file system, kernel, reboot and CPU
        // data are collected for global, local and branded zones alike.
        populateExtendedAtr(solOs);

        if (sunSparcDiscoverZones) { // cmd line/props
            // Only when the property is on and the OS reports virtualization support; the zones
            // returned become sys_'s child systems, and a null return is passed on as is.
            if (solOs.isOsVirtualizationImplemented()) {
                sys_.setChildSystem(discoverZones(solOs, sunSparcDiscoverZones));
            }
        }

        // Runs last, so messages that SolarisOs collected during the calls above are forwarded as
        // result warnings.
        if (solOs.getMessagesList() != null && !solOs.getMessagesList().isEmpty()) {
            for (String msg : solOs.getMessagesList()) {
                getResult().warning(msg);
            }
        }
    }

    /**
     *             populate extended attributes
     * 
     */
    private void populateExtendedAtr(SolarisOs solOs) {
        // bios info
        solOs.setBiosInfo(sys_);
        // BIOS and time zone are written straight into sys_ with no exception handling here; the
        // later steps each catch their own exception.
        logger_.debug("Bios info set");

        //timezone
        solOs.setTimeZone(sys_);
        logger_.debug("Time zone set");

        //update file systems attributes
        try {
            // getFileSystems throws AttributeNotSetException when sys_ has none; only this step is
            // skipped and the others still run.
            solOs.updateFileSystemsAttr(sys_.getFileSystems());
            logger_.debug("File system info set");
        } catch (AttributeNotSetException e) {
            logger_.debug(e);
        }

        //kernel bits
        try {
            // Kernel bits go onto the running OS object; if sys_ has no OS set, this and the
            // reboot-time step are both skipped.
            solOs.setKernelBits(sys_.getOSRunning());
            logger_.debug("Kernel bits set");
        } catch (AttributeNotSetException e) {
            logger_.debug(e);
        }

        //last reboot time
        try {
            // storeLastRebootTime is inherited and receives the running OS together with
            // SolarisOs's reboot time.
            storeLastRebootTime(sys_.getOSRunning(), solOs.getLastRebootTime());
        } catch (AttributeNotSetException e) {
            logger_.debug("Attribute not set ", e);
        }

        //processors list
        storeCPUs(solOs.getCPUs(sys_));
    }

    /**
     *             discover zones
     * 
     * @param solarisOs
     * @param discoverZones
     */
    ComputerSystem[] discoverZones(SolarisOs solarisOs, boolean discoverZones) {

        // Zone IDs map to zone names, with ID "0" treated as the global zone. A null or empty map
        // returns null and changes nothing.
        Hashtable<String, String> zones = solarisOs.getZones();
        if (zones != null && zones.size() > 0) {

            log_.debug("Number of zones is : " + zones.size());
            String zoneId = null;
            String solarisZoneName = null;

            Enumeration<String> i = zones.keys();
            //if just one zone,..: can be global or a local one
            if (zones.size() != 1) {
                if (!discoverZones) {
                    return null;
                }

                ArrayList<ComputerSystem> zonesList = new ArrayList<ComputerSystem>();
                while (i.hasMoreElements()) {
                    // Created before the ID check, so the global-zone entry makes one object that
                    // is then discarded.
                    ComputerSystem zone = getComputerSystemModelObject();
                    zoneId = i.nextElement();
                    if (zoneId.equals("0")) {
                        log_.debug("global zone: skip it");
                        continue;
                    }
                    solarisZoneName = zones.get(zoneId);
                    log_.debug("Setting information for zone " + solarisZoneName + " (ID = "
                                    + zoneId + ")");
                    zone.setVirtual(true);
                    Function func = (Function) ModelFactory.newInstance(Function.class);

                    func.setName("Zone");
                    func.setParent(zone);
                    zone.setFunctions(new Function[] { func });
                    zone.setType("ComputerSystem");
                    zone.setVMID(solarisZoneName);
                    zone.setIsVMIDanLPAR(false);
                    zone.setHostSystem(sys_);
                    // Each zone is a placeholder hosted by sys_, identified by its zone name as
                    // VMID rather than an LPAR ID.
                    zone.setIsPlaceholder(true);
                    String zoneHostId = solarisOs.getZoneHostID(solarisZoneName);
                    // The zone host ID is applied only when non-empty, so an empty lookup leaves
                    // SystemId unset.
                    if (zoneHostId.length() > 0) {
                        zone.setSystemId(zoneHostId);
                    }

                    //IP addresses
                    TreeSet<String> ips = (TreeSet<String>) solarisOs
                                    .getZoneIPAddresses(solarisZoneName);
                    if (ips != null && ips.size() > 0) {
                        setZoneIPConfiguration(zone, ips, solarisOs, solarisZoneName);
                    } else {
                        // A zone with no IP addresses is dropped only when it has neither a VMID
                        // nor a SystemId; otherwise it is kept without interfaces or signature.
                        if (!zone.hasVMID() && !zone.hasSystemId()) {
                            log_.debug("Couldn't get VMID and SystemId for zone "
                                            + solarisZoneName);
                            log_.debug("Couldn't get IP address for zone " + solarisZoneName);
                            continue;
                        }
                    }

                    // auto start flag
                    zone.setAutoStart(solarisOs.getZoneAutoboot(solarisZoneName));

                    try {
                        if (sys_ != null && sys_.hasFileSystems()) {
                            sys_.getFileSystems();
                        }
                    } catch (AttributeNotSetException e) {
                    }

                    //getting devices info 
                    Vector<MediaAccessDevice> devices = solarisOs
                                    .getMediaAccessDevices(solarisZoneName);
                    if (devices != null) {
                        log_.debug("Number of devices is : " + devices.size());
                        try {
                            // The loop only logs device names. An AttributeNotSetException ends
                            // the logging early, but all devices are still attached below.
                            for (int j = 0; j < devices.size(); j++) {
                                MediaAccessDevice ad = devices.get(j);
                                log_.debug("Name is " + ad.getName());
                            }
                        } catch (AttributeNotSetException e) {

                            log_.debug("attribute not set");
                        }
                        zone.setDevices(devices.toArray(new MediaAccessDevice[devices.size()]));
                    } else {
                        log_.debug("devices is null: there was an error while getting media access devices for zone: "
                                        + solarisZoneName);
                    }

                    // Stores the raw zone configuration text returned for this zone name as the
                    // zone's config contents.
                    zone.setConfigContents(solarisOs.getZoneRowData(solarisZoneName));

                    zonesList.add(zone);

                    log_.debug("added zone " + solarisZoneName);
                }
                // Global and dropped zones are missing, so {"0":"global","3":"web"} yields a
                // one-element array holding only "web".
                return zonesList.toArray(new ComputerSystem[0]);
            } else {//if just 1 zone
                zoneId = i.nextElement();
                solarisZoneName = zones.get(zoneId);

                // A lone global zone marks sys_ as a host only when no virtual flag exists yet, so
                // an earlier prtdiag result showing VMware is kept.
                if (zoneId.equals("0")) { //if host global
                    log_.debug("Global zone with no local ones");

                    if (!sys_.hasVirtual()) {
                        sys_.setVirtual(false); //means host
                    }
                } else { // it's a local zone
                    log_.debug("Local zone : ID = " + zoneId + " NAME = " + solarisZoneName);

                    // A lone non-global zone means discovery runs inside that local zone, so sys_
                    // itself is recorded as the virtual system named by the zone.
                    sys_.setVMID(solarisZoneName);
                    sys_.setVirtual(true);
                    sys_.setIsVMIDanLPAR(false);
                }
            }
        }

        // Reached for empty maps and every single-zone case, so the caller gets null there.
        return null;
    }

    /**
     * setZoneIPConfiguration
     *       
     * @param zone
     * @param ips
     * @param solOs  
     * @param solarisZoneName
     */
    private void setZoneIPConfiguration(ComputerSystem zone, TreeSet<String> ips, SolarisOs solOs,
                    String solarisZoneName) {

        String ipAddr = ips.first();

        log_.debug("Zone IP Address " + ipAddr);

        ArrayList<IpInterface> ipInterfaces = new ArrayList<IpInterface>();
        IpInterface intf;
        // Every address, not only the chosen one, gets its own interface parented to the zone,
        // with its FQDN resolved per interface.
        for (Iterator<String> iterator = ips.iterator(); iterator.hasNext();) {
            intf = (IpInterface) ModelFactory.newInstance(IpInterface.class);
            intf.setIpAddress(IpFactory.newAddress(iterator.next()));
            intf.setParent(zone);
            ipInterfaces.add(intf);
            OsUtils.setInterfaceFqdn(intf);
        }

        log_.debug("Setting IP Inteface");
        zone.setIpInterfaces(ipInterfaces.toArray(new IpInterface[0]));

        // prefer the FQDN that starts with the zone name
        try {
            // For zone "web" and names ["host1.lan","web.lan"] the loop picks "web.lan". With no
            // name starting with the zone name, the first one returned is used.
            String[] fqdnNames = OsUtils.getFQDN(ipAddr);
            if ((fqdnNames != null) && (fqdnNames.length > 0)) {
                for (String fqdn : fqdnNames) {
                    if (fqdn.startsWith(solarisZoneName)) {
                        zone.setFqdn(fqdn);
                        break;
                    }
                }

                if (!zone.hasFqdn()) {
                    log_.debug("More than one FQDN found for IP:" + ipAddr
                                    + ". First one will be used");
                    zone.setFqdn(fqdnNames[0]);
                }
            }
        } catch (OsException ex) {
            // A failed lookup leaves the FQDN unset; the MAC and signature are still set below.
            log_.debug(ex);
        }
        //Set zone mac address specific to the ip address chosen

        String pmac = solOs.getArpOutput(ipAddr, solarisZoneName);

        // The ARP lookup gives the MAC tied to the chosen zone address. When it is empty, the
        // host's primary MAC is used instead; if that also fails, pmac keeps its empty or null
        // value.
        if (pmac == null || pmac.length() == 0) {
            try {
                pmac = solOs.getPrimaryMacAddress();
            } catch (OsException e) {
                log_.debug(e);
            }
        }

        String zoneSig = ipAddr + "(" + pmac + ")";
        zone.setSignature(zoneSig);

        log_.debug("signature is " + zoneSig);
    }

}
