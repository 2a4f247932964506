// Stand-in for the discovery platform: a session to a Solaris target.
package com.collation.platform.os;

import com.collation.platform.model.topology.core.LogicalContent;
import com.collation.platform.model.topology.dev.MediaAccessDevice;
import com.collation.platform.model.topology.sys.CPU;
import com.collation.platform.model.topology.sys.ComputerSystem;
import com.collation.platform.model.topology.sys.FileSystem;
import com.collation.platform.model.topology.sys.OperatingSystem;
import com.collation.platform.os.parser.SolarisOsCommandParser;
import com.collation.platform.util.ModelFactory;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public class SolarisOs extends Os {

    public interface Command {
        String execute() throws OsException;
    }

    public SolarisOs(Map<String, String> answers) {
        super(answers);
    }

    public String getUUID() {
        return get("uuid");
    }

    public String getSMSVersion() {
        return get("sms_version");
    }

    public String getLocalZoneName() {
        return get("zonename");
    }

    public boolean isBrandedZone() {
        return get("brand").length() > 0 && !get("brand").equals("native");
    }

    public boolean isVirtualZone() {
        return get("zonename").length() > 0 && !get("zonename").equals("global") && !isBrandedZone();
    }

    public boolean isOsVirtualizationImplemented() {
        return get("zones").length() > 0;
    }

    public Command getSystemConfiguration() {
        return () -> execute("prtdiag");
    }

    public List<String> getMessagesList() {
        return messages_;
    }

    public void setBiosInfo(ComputerSystem cs) {
        cs.setBIOSVersion(get("prtconf"));
    }

    public void setTimeZone(ComputerSystem cs) {
        cs.setTimeZone(get("timezone"));
    }

    public void setKernelBits(OperatingSystem os) {
        os.setKernelBits(get("isainfo"));
    }

    public String getLastRebootTime() {
        return get("last_reboot");
    }

    public void updateFileSystemsAttr(FileSystem[] fileSystems) {
        SolarisOsCommandParser.populateFileSystems(fileSystems, get("fs_extended"), get("fs_owners"));
    }

    public CPU[] getCPUs(ComputerSystem cs) {
        List<CPU> cpus = SolarisOsCommandParser.getCPUs(Arrays.asList(get("psrinfo").split("(?=The physical processor)")));
        for (CPU cpu : cpus) {
            cpu.setParent(cs);
        }
        return cpus.toArray(new CPU[cpus.size()]);
    }

    public Hashtable<String, String> getZones() {
        Hashtable<String, String> zones = new Hashtable<String, String>();
        for (String line : get("zones").split("\n")) {
            String[] fields = line.trim().split(":");
            if (fields.length > 1) {
                zones.put(fields[0], fields[1]);
            }
        }
        return zones;
    }

    public String getZoneHostID(String zone) {
        return get("zone." + zone + ".hostid");
    }

    public TreeSet<String> getZoneIPAddresses(String zone) {
        String ips = get("zone." + zone + ".ips");
        return ips.length() == 0 ? null : new TreeSet<String>(Arrays.asList(ips.split("\\s+")));
    }

    public boolean getZoneAutoboot(String zone) {
        return Boolean.parseBoolean(get("zone." + zone + ".autoboot"));
    }

    public Vector<MediaAccessDevice> getMediaAccessDevices(String zone) {
        Vector<MediaAccessDevice> devices = new Vector<MediaAccessDevice>();
        for (String name : get("zone." + zone + ".devices").split("\\s+")) {
            if (name.length() > 0) {
                MediaAccessDevice device = (MediaAccessDevice) ModelFactory.newInstance(MediaAccessDevice.class);
                device.setName(name);
                devices.add(device);
            }
        }
        return devices;
    }

    public LogicalContent getZoneRowData(String zone) {
        LogicalContent content = (LogicalContent) ModelFactory.newInstance(LogicalContent.class);
        content.setName("zonecfg " + zone);
        content.setContent(get("zone." + zone + ".config"));
        return content;
    }

    public String getArpOutput(String ip, String zone) {
        for (String line : get("arp").split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].equals(ip) && fields.length > 1) {
                return fields[fields.length - 1];
            }
        }
        return "";
    }
}
