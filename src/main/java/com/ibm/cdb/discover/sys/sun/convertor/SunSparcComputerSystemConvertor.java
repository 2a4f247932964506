/*
 * Turns a SPARC computer system discovery result into follow-up seeds. When the result is flagged
 * as a system controller, one SysControl seed is built from the result's own seed and stamped with
 * the discovered system's signature. Otherwise, or when an attribute is not set, the returned list
 * is empty.
 */
package com.ibm.cdb.discover.sys.sun.convertor;

import com.collation.discover.engine.seedfactory.Convertor;
import com.collation.discover.result.Result;
import com.collation.discover.seed.sys.SysControlSeed;
import com.collation.platform.logger.LogFactory;
import com.collation.platform.logger.Logger;
import com.collation.platform.model.AttributeNotSetException;
import com.collation.platform.util.InterMessageUtils;
import com.ibm.cdb.discover.seed.Seed;
import com.ibm.cdb.discover.seed.sys.SunSparcComputerSystemSeed;
import com.ibm.cdb.discover.sys.sun.result.SunSparcUnitaryComputerSystemResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * The convertor class creates a SysControl seed from the seed of a result
 * that was discovered as a system controller.
 *
 */
public class SunSparcComputerSystemConvertor implements Convertor {
    private static final String COPYRIGHT = "\n\n"
        + "Licensed Materials - Property of Sample Vendor\n"
        + "Copyright Sample Vendor 2006, 2007, 2012. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    public static final Logger LOG = LogFactory.getLogger(SunSparcComputerSystemConvertor.class);

    /**
     * Creates the seeds
     * 
     */
    public Collection<? extends Seed> createSeeds(Result res, long runId) {
    	// The message is built only for a non-null result, so the debug line prints null in that
    	// case.
    	String debug_message = (res==null) ? null : InterMessageUtils.getMessage(res.toString(), Locale.ENGLISH) ;
        LOG.debug("Converting Solaris to Seeds..." + debug_message);
        ArrayList<Seed> seedList = new ArrayList<Seed>();
        // The cast relies on the result being the SPARC unitary result, whose
        // getConvertorClassName names this class.
        SunSparcUnitaryComputerSystemResult result = (SunSparcUnitaryComputerSystemResult)res;
        try {
            if(result.isSysControl()) {
                LOG.debug("Creating System Controller seed");
                SunSparcComputerSystemSeed seed = (SunSparcComputerSystemSeed)result.getSeed();
                SysControlSeed sc_seed = null;
                // An existing ASD session is reused in preference to building the seed from
                // address, cached OS attributes and host.
                if( seed.getASDSession() != null ) {
                    sc_seed = new SysControlSeed(seed.getASDSession());
                }
                else {
                    sc_seed = new SysControlSeed(seed.getIpAddress(), seed.getOsCachedAttributes(), seed.getHost());
                }
                // If the signature is not set, the exception skips the add below, so no half-built
                // seed is returned.
                sc_seed.setSignature(result.getComputerSystem().getSignature());
                seedList.add(sc_seed);
            }
        } catch (AttributeNotSetException e) {
            LOG.debug("Error in getting the type of ComputerSystem...");
        }
        // Holds zero or one seed.
        return seedList;
    }

}
