// Stand-in for the discovery platform: a logger on java.util.logging.
package com.collation.platform.logger;

import java.util.logging.Level;

public class Logger {

    private final java.util.logging.Logger logger_;

    Logger(String name) {
        logger_ = java.util.logging.Logger.getLogger(name);
    }

    public void debug(Object message) {
        logger_.log(Level.FINE, String.valueOf(message));
    }

    public void debug(Object message, Throwable t) {
        logger_.log(Level.FINE, String.valueOf(message), t);
    }

    public void warning(Object message) {
        logger_.log(Level.WARNING, String.valueOf(message));
    }

    public void error(Object message, Throwable t) {
        logger_.log(Level.SEVERE, String.valueOf(message), t);
    }
}
