// Stand-in for the discovery platform: reads file systems from the output of df -k and /etc/mnttab.
package com.collation.platform.os.parser;

import com.collation.platform.model.topology.sys.ComputerSystem;
import com.collation.platform.model.topology.sys.FileSystem;
import com.collation.platform.util.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class UnixOsCommandParser {

    public FileSystem[] getFileSystems(ComputerSystem cs, String df, String mount) {
        List<FileSystem> fileSystems = new ArrayList<FileSystem>();
        for (String line : df.split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length < 6 || !fields[1].matches("\\d+")) {
                continue;
            }
            FileSystem fs = (FileSystem) ModelFactory.newInstance(FileSystem.class);
            fs.setName(fields[0]);
            fs.setCapacity(Long.parseLong(fields[1]));
            fs.setMountPoint(fields[5]);
            for (String entry : mount.split("\n")) {
                String[] columns = entry.trim().split("\\s+");
                if (columns.length > 2 && columns[1].equals(fields[5])) {
                    fs.setType(columns[2]);
                }
            }
            fileSystems.add(fs);
        }
        return fileSystems.toArray(new FileSystem[fileSystems.size()]);
    }
}
