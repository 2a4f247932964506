/*
 * Carries the discovery result for a SPARC unitary computer system, adding a system controller
 * flag and the name of the convertor class that turns it into seeds.
 */
package com.ibm.cdb.discover.sys.sun.result;

import com.collation.discover.result.sys.ComputerSystemResult;

public class SunSparcUnitaryComputerSystemResult extends ComputerSystemResult {

	private static final long serialVersionUID = 1L;
	
    /**
     * Stays false unless set; the convertor creates a seed only when true.
     */
    private boolean sysControl_ = false;

    private static final String COPYRIGHT = 
          "\n\n"
        + "Licensed Materials - Property of Sample Vendor\n"
        + "Copyright Sample Vendor 2006, 2007, 2012. All Rights Reserved.\n" 
        + "US Government Users Restricted Rights - Use duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * Resolved by class name.
     */
    public String getConvertorClassName() {
        return "com.ibm.cdb.discover.sys.sun.convertor.SunSparcComputerSystemConvertor";
    }

    public void setSysControl(boolean value) {
        sysControl_ = value;
    }

    public boolean isSysControl() {
        return sysControl_;
    }

}
