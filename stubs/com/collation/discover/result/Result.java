// Stand-in for the discovery platform: what a sensor found, with the seed it ran on and its warnings.
package com.collation.discover.result;

import com.ibm.cdb.discover.seed.Seed;

import java.util.ArrayList;
import java.util.List;

public abstract class Result {

    private Seed seed_;

    protected final List<String> warnings_ = new ArrayList<String>();

    public abstract String getConvertorClassName();

    public Seed getSeed() {
        return seed_;
    }

    public void setSeed(Seed seed) {
        seed_ = seed;
    }

    public void warning(String message) {
        warnings_.add(message);
    }
}
