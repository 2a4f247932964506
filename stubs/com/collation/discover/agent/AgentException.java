// Stand-in for the discovery platform: a discovery that failed.
package com.collation.discover.agent;

public class AgentException extends Exception {

    public AgentException(String message) {
        super(message);
    }
}
