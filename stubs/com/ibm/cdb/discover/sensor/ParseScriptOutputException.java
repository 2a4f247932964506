// Stand-in for the discovery platform: a discovery script gave no output of a required name.
package com.ibm.cdb.discover.sensor;

public class ParseScriptOutputException extends Exception {

    public ParseScriptOutputException(String message) {
        super(message);
    }
}
