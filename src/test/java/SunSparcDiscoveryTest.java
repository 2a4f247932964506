/*
 * Checks the Sun SPARC discovery both ways against the example data files: answers go through
 * SolarisOs into the session sensor, and script outputs go as one OutputDataSet into the script
 * sensor. Each test edits the map that DiscoverExample.read returns to steer one case. It then
 * matches fragments of the result's text, which the ComputerSystemResult stub builds from the
 * computer system and its warnings list. The files are read by relative path, so the working
 * directory must hold the example folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.collation.discover.agent.AgentException;
import com.collation.discover.engine.seedfactory.Convertor;
import com.collation.discover.result.Result;
import com.collation.discover.result.sys.ComputerSystemResult;
import com.collation.platform.os.SolarisOs;
import com.ibm.cdb.discover.seed.sys.SunSparcComputerSystemSeed;
import com.ibm.cdb.discover.sys.sun.sensor.SunSparcComputerSystemScriptSensor;
import com.ibm.cdb.discover.sys.sun.sensor.SunSparcComputerSystemSensor;
import com.ibm.cdb.platform.scripts.OutputDataSet;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SunSparcDiscoveryTest {

    /**
     * System property the zones test sets to "true" and clears afterwards; with it set, that test
     * expects zone systems in the result.
     */
    private static final String ZONES = "com.collation.discover.agent.command.discover.zones.SunOS";

    @Rule
    public TemporaryFolder tmp_ = new TemporaryFolder();

    /**
     * A fresh sensor and session on each call, so repeated calls in one test share no result, and
     * no seed is set on it.
     */
    private static Result discover(Map<String, String> answers) throws Exception {
        return new SunSparcComputerSystemSensor().discover(new SolarisOs(answers));
    }

    private static Result parse(Map<String, String> outputs) throws Exception {
        return new SunSparcComputerSystemScriptSensor().parseOutput(
                        Collections.singletonList(new OutputDataSet(outputs, null)));
    }

    /**
     * Tests compare this text with "[]" to assert that no seeds were made.
     */
    private static String seeds(Result result) throws Exception {
        Convertor convertor = (Convertor) Class.forName(result.getConvertorClassName()).newInstance();
        return convertor.createSeeds(result, 1).toString();
    }

    /**
     * Matches by substring, so each part must appear verbatim, spaces included, in any order. The
     * failure message shows the missing part and the whole text.
     */
    private static void assertHas(Object found, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + found, found.toString().contains(part));
        }
    }

    @Test
    public void discoversHostOverSession() throws Exception {
        // The prtdiag answer names a virtual platform, and the assertions expect Virtual=true next
        // to values drawn from the other answers.
        Map<String, String> answers = DiscoverExample.read("example/agent.txt");
        answers.put("prtdiag", "System Configuration: VMware, Inc. VMware Virtual Platform");
        // The final fragment requires a result with an empty warnings list.
        assertHas(discover(answers), "UUID=5f3c2a9e", "Virtual=true", "BIOSVersion=OBP 5.20.14", "TimeZone=US/Eastern",
                        "KernelBits=64", "LastBootUpTime=2026-11-30 04:12", "Type=UltraSPARC-IV+ (portid 1",
                        "ExtendedAttributes=xattr MountPoint=/export/home", "Owner=root Type=ufs",
                        "InstalledPackages=[SUNWcsr, SUNWcsu, SUNWsmsr]", "ServicePack=118833-36 120011-14",
                        "warnings: []");
    }

    @Test
    public void discoversZonesOfGlobalZone() throws Exception {
        // The hosts file gives the zone addresses names. For the line with two names, the test
        // expects the second one, not the first.
        File hosts = tmp_.newFile();
        Files.write(hosts.toPath(), ("192.0.2.21 www.example.com web01.example.com\n"
                        + "192.0.2.31 other.example.com mail.example.com\n").getBytes("UTF-8"));
        System.setProperty("hosts.file", hosts.getPath());
        System.setProperty(ZONES, "true");
        // Both properties are JVM-wide, so the finally block clears them even when an assertion
        // fails, leaving later tests the defaults.
        try {
            Map<String, String> answers = DiscoverExample.read("example/agent.txt");
            // Gives zone db01 the address of the second hosts line; a second zone is then expected
            // with that line's first name and a signature built from that address.
            answers.put("zone.db01.ips", "192.0.2.31");
            String found = discover(answers).toString();
            assertHas(found, "Fqdn=web01.example.com Functions=[Function { Name=Zone", "HostSystem=SunSPARCUnitaryComputerSystem",
                            "Signature=192.0.2.21(0:14:4f:a0:21:01) SystemId=84a1b2c3", "AutoStart=true",
                            "Devices=[MediaAccessDevice { Name=/dev/dsk/c1t1d0s0 }", "Content=zonepath: /zones/web01",
                            "Fqdn=other.example.com Functions=", "Signature=192.0.2.31(0:14:4f:a0:10:01)");
            // Splitting on the marker gives one more piece than there are matches: "a Name=Zone b
            // Name=Zone c" gives 3 pieces, so 2 zones.
            assertEquals(2, found.split("Name=Zone").length - 1);
            assertFalse(found.contains("VMID=global"));
        } finally {
            System.clearProperty(ZONES);
            System.clearProperty("hosts.file");
        }
    }

    @Test
    public void discoversSystemInsideZone() throws Exception {
        Map<String, String> answers = DiscoverExample.read("example/agent.txt");
        // Seen from inside zone web01 with no brand answer, isBrandedZone is false and
        // isVirtualZone holds, and the zone name is expected as the VMID.
        answers.put("zonename", "web01");
        answers.put("zones", "3:web01:running:/zones/web01::native:shared");
        assertHas(discover(answers), "VMID=web01 Virtual=true");

        // Any brand other than native makes the zone branded, yet the VMID is still expected from
        // zonename.
        answers.put("brand", "solaris10");
        answers.put("zonename", "s10zone");
        assertHas(discover(answers), "VMID=s10zone Virtual=true");

        // A branded zone with an empty name is expected to throw AgentException E.0 rather than
        // give a system without a VMID.
        answers.put("zonename", "");
        try {
            discover(answers);
            fail("a branded zone without a name");
        } catch (AgentException e) {
            assertHas(e.getMessage(), "SunSparcComputerSystemSensor.E.0: The name of the branded zone could not be found");
        }
    }

    @Test
    public void convertsSystemControllerToSeed() throws Exception {
        Map<String, String> answers = DiscoverExample.read("example/agent.txt");
        SolarisOs os = new SolarisOs(answers);
        SunSparcComputerSystemSensor sensor = new SunSparcComputerSystemSensor();
        // The expected seed signature equals the system signature that discoverSequence builds as
        // ip(mac) from the ip and mac answers.
        sensor.getResult().setSeed(new SunSparcComputerSystemSeed(os.getPrimaryIP(), answers, "sparc01"));
        assertHas(seeds(sensor.discover(os)), "[SysControlSeed session=false ip=192.0.2.10 host=sparc01",
                        "signature=192.0.2.10(0:14:4f:a0:10:01)]");

        sensor = new SunSparcComputerSystemSensor();
        sensor.getResult().setSeed(new SunSparcComputerSystemSeed(os));
        assertHas(seeds(sensor.discover(os)), "[SysControlSeed session=true");

        // Unlike the two calls above, this one goes through discover, which sets no seed, and
        // sms_version is now answered; no seeds are expected.
        answers.put("sms_version", "1.4");
        assertEquals("[]", seeds(discover(answers)));
    }

    @Test
    public void discoversFromScriptOutputs() throws Exception {
        Result result = parse(DiscoverExample.read("example/script.txt"));
        assertHas(result, "CPUCoresInstalled=2 ChildCPUCores=[CPUCore { IndexOrder=0 MasterCPU=CPU",
                        "CPUCore { IndexOrder=1 MasterCPU=CPU", "IndexOrder=1 Parent=SunSPARCUnitaryComputerSystem Type=UltraSPARC-IV+ (portid 1",
                        "CPUCoresInstalled=4 CPUDiesInstalled=2", "Owner=oracle Type=lofs", "InstalledPackages=[SUNWcsr, SUNWapch2r]",
                        "ServicePack=118833-36 120011-14", "Functions=[Function { Name=Zone", "VMID=web01", "warnings: []");
        // The script result, with its CPU cores and Zone function, is expected to make no seeds.
        assertEquals("[]", seeds(result));
    }

    @Test
    public void readsZoneNameAndPatchDataRules() throws Exception {
        Map<String, String> outputs = DiscoverExample.read("example/script.txt");
        // zone_name global is expected to remove both the VMID and the Zone function. A
        // patch_data1 of "-No" is expected to read as the text the messages stub holds.
        outputs.put("zone_name", "global");
        outputs.put("patch_data1", "-No");
        String found = parse(outputs).toString();
        assertFalse(found.contains("VMID") || found.contains("Functions"));
        assertHas(found, "ServicePack=No patches are installed");

        // With patch_data1 empty, the same text is expected from patch_data2.
        outputs.put("patch_data1", "");
        outputs.put("patch_data2", "-No");
        assertHas(parse(outputs), "ServicePack=No patches are installed");
    }

    @Test
    public void rejectsInvalidOrNamelessScriptOutputs() throws Exception {
        Map<String, String> outputs = DiscoverExample.read("example/script.txt");
        // A data set carrying an exception is expected to give no computer system and that
        // exception's message as its one warning.
        Result result = new SunSparcComputerSystemScriptSensor().parseOutput(
                        Collections.singletonList(new OutputDataSet(outputs, new Exception("script failed"))));
        assertNull(((ComputerSystemResult) result).getComputerSystem());
        assertHas(result, "warnings: [script failed]");

        // Without fqdn, the script sensor is expected to fail with a message that names it.
        outputs.remove("fqdn");
        try {
            parse(outputs);
            fail("no fqdn");
        } catch (AgentException e) {
            assertHas(e.getMessage(), "fqdn");
        }
    }

    @Test
    public void warnsWithPluginMessages() throws Exception {
        Map<String, String> outputs = DiscoverExample.read("example/script.txt");
        // The two edits are expected to give warnings W.2 and W.1 together, while parsing still
        // returns a result.
        outputs.put("cpu_cores_installed", "four");
        outputs.remove("cpu_dies_installed");
        assertHas(parse(outputs), "SunSparcComputerSystemSensor.W.2: The number of CPU cores installed could not be read.",
                        "SunSparcComputerSystemSensor.W.1: The system configuration gave no readable output");

        Map<String, String> answers = DiscoverExample.read("example/agent.txt");
        // With no prtdiag answer, Os.execute records and throws "The command prtdiag gave no
        // answer"; the test expects that text next to warning W.3.
        answers.remove("prtdiag");
        assertHas(discover(answers), "SunSparcComputerSystemSensor.W.3: The command /usr/platform/`uname -i`/sbin/prtdiag failed.",
                        "The command prtdiag gave no answer");
        // An empty prtdiag answer is present, so execute returns it without throwing, and W.1 is
        // expected instead.
        answers.put("prtdiag", "");
        assertHas(discover(answers), "SunSparcComputerSystemSensor.W.1: The system configuration");
    }
}
