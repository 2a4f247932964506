/*
 * Runs one Sun SPARC discovery from canned data. read turns the file into an ordered map from
 * section to text. main feeds that map either to the session sensor through a SolarisOs or to the
 * script sensor as one output data set, and prints the result. It then loads the convertor the
 * result names and prints its seeds.
 */
import com.collation.discover.engine.seedfactory.Convertor;
import com.collation.discover.result.Result;
import com.collation.platform.os.SolarisOs;
import com.ibm.cdb.discover.seed.sys.SunSparcComputerSystemSeed;
import com.ibm.cdb.discover.sys.sun.sensor.SunSparcComputerSystemScriptSensor;
import com.ibm.cdb.discover.sys.sun.sensor.SunSparcComputerSystemSensor;
import com.ibm.cdb.platform.scripts.OutputDataSet;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform's part of a discovery: DiscoverExample agent|script FILE, where FILE holds
 * "### name" sections, each an answer of the target (agent) or an output of the discovery script (script).
 */
public class DiscoverExample {

    /**
     * Lines before the first header are dropped while name is null, and each later line is kept
     * with a newline, so "### uname" then "SunOS" maps uname to "SunOS\n". A repeated header
     * empties that entry but keeps its first position in the LinkedHashMap.
     */
    static Map<String, String> read(String file) throws IOException {
        Map<String, String> values = new LinkedHashMap<String, String>();
        String name = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.startsWith("### ")) {
                name = line.substring(4).trim();
                values.put(name, "");
            } else if (name != null) {
                values.put(name, values.get(name) + line + "\n");
            }
        }
        return values;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> values = read(args[1]);
        Result result;
        if (args[0].equals("agent")) {
            SolarisOs os = new SolarisOs(values);
            SunSparcComputerSystemSensor sensor = new SunSparcComputerSystemSensor();
            // The seed goes on the result before discover runs, carrying the target address, all
            // answers and the hostname answer.
            sensor.getResult().setSeed(new SunSparcComputerSystemSeed(os.getPrimaryIP(), values, os.get("hostname")));
            result = sensor.discover(os);
        } else {
            result = new SunSparcComputerSystemScriptSensor().parseOutput(
                            Collections.singletonList(new OutputDataSet(values, null)));
        }
        System.out.println(result);

        // The convertor is built by reflection from its no-argument constructor; 1 is the run id.
        Convertor convertor = (Convertor) Class.forName(result.getConvertorClassName()).newInstance();
        System.out.println("seeds: " + convertor.createSeeds(result, 1));
    }
}
