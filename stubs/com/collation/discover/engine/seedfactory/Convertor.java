// Stand-in for the discovery platform: makes new seeds from a result.
package com.collation.discover.engine.seedfactory;

import com.collation.discover.result.Result;
import com.ibm.cdb.discover.seed.Seed;

import java.util.Collection;

public interface Convertor {

    Collection<? extends Seed> createSeeds(Result res, long runId);
}
