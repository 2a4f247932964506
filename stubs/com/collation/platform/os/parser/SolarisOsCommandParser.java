// Stand-in for the discovery platform: reads Solaris command output (psrinfo -pv, pkginfo, file system lists).
package com.collation.platform.os.parser;

import com.collation.platform.model.topology.phys.physcomp.CPUCore;
import com.collation.platform.model.topology.sys.CPU;
import com.collation.platform.model.topology.sys.FileSystem;
import com.collation.platform.model.topology.sys.OperatingSystem;
import com.collation.platform.util.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class SolarisOsCommandParser extends UnixOsCommandParser {

    public static List<CPU> getCPUs(List<String> models) {
        List<CPU> cpus = new ArrayList<CPU>();
        for (String model : models) {
            String[] lines = model.trim().split("\n");
            if (lines[0].length() == 0) {
                continue;
            }
            CPU cpu = (CPU) ModelFactory.newInstance(CPU.class);
            List<CPUCore> cores = new ArrayList<CPUCore>();
            for (String line : lines) {
                if (line.trim().startsWith("The core has")) {
                    CPUCore core = (CPUCore) ModelFactory.newInstance(CPUCore.class);
                    core.setName(line.trim());
                    cores.add(core);
                }
            }
            if (!cores.isEmpty()) {
                cpu.setChildCPUCores(cores.toArray(new CPUCore[cores.size()]));
            }
            cpu.setType(lines[lines.length - 1].trim());
            cpus.add(cpu);
        }
        return cpus;
    }

    // ext and owners hold lines "mount point value".
    public static void populateFileSystems(FileSystem[] fss, String ext, String owners) {
        for (FileSystem fs : fss) {
            String attributes = valueOf(fs.getMountPoint(), ext);
            if (attributes != null) {
                fs.setExtendedAttributes(attributes);
            }
            String owner = valueOf(fs.getMountPoint(), owners);
            if (owner != null) {
                fs.setOwner(owner);
            }
        }
    }

    private static String valueOf(String mountPoint, String lines) {
        for (String line : lines.split("\n")) {
            String[] fields = line.trim().split("\\s+", 2);
            if (fields.length == 2 && fields[0].equals(mountPoint)) {
                return fields[1].trim();
            }
        }
        return null;
    }

    public static void getInstalledSoftware(String pkginfo, OperatingSystem os) {
        List<String> packages = new ArrayList<String>();
        for (String line : pkginfo.split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length > 1) {
                packages.add(fields[1]);
            }
        }
        os.setInstalledPackages(packages.toArray(new String[packages.size()]));
    }
}
