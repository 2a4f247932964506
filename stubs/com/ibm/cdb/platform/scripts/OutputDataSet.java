// Stand-in for the discovery platform: the named outputs of a discovery script run, or the error that stopped it.
package com.ibm.cdb.platform.scripts;

import java.util.Map;

public class OutputDataSet {

    private final Map<String, String> values_;

    private final Exception exception_;

    public OutputDataSet(Map<String, String> values, Exception exception) {
        values_ = values;
        exception_ = exception;
    }

    public boolean isValid() {
        return exception_ == null;
    }

    public Exception getException() {
        return exception_;
    }

    public String getValue(String name) {
        return values_.get(name);
    }
}
