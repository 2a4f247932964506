// Stand-in for the discovery platform: hands out loggers.
package com.collation.platform.logger;

public class LogFactory {

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getName());
    }
}
