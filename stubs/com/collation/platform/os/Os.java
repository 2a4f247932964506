// Stand-in for the discovery platform: a session to a target, holding what each command printed there.
package com.collation.platform.os;

import com.ibm.cdb.platform.ip.IpFactory;
import com.ibm.cdb.platform.ip.IpSimple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Os {

    private final Map<String, String> answers_;

    protected final List<String> messages_ = new ArrayList<String>();

    public Os(Map<String, String> answers) {
        answers_ = answers;
    }

    public String get(String name) {
        String answer = answers_.get(name);
        return answer == null ? "" : answer.trim();
    }

    /**
     * Returns the stored answer instead of running the command on the target, as the platform's
     * session does; a missing answer is recorded and thrown.
     */
    public String execute(String name) throws OsException {
        String answer = answers_.get(name);
        if (answer == null) {
            String message = "The command " + name + " gave no answer";
            messages_.add(message);
            throw new OsException(message);
        }
        return answer;
    }

    public String getUname() throws OsException {
        return execute("uname").trim();
    }

    public String getRawInstalledSoftwareData() throws OsException {
        return execute("pkginfo");
    }

    public String getRawPatchData() throws OsException {
        return execute("showrev");
    }

    public IpSimple getPrimaryIP() throws OsException {
        return IpFactory.newAddress(execute("ip").trim());
    }

    public String getPrimaryMacAddress() throws OsException {
        return execute("mac").trim();
    }
}
