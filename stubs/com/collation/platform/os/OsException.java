// Stand-in for the discovery platform: a command on the target gave no answer.
package com.collation.platform.os;

public class OsException extends Exception {

    public OsException(String message) {
        super(message);
    }
}
