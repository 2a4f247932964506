// Stand-in for the discovery platform: a result that holds a computer system.
package com.collation.discover.result.sys;

import com.collation.discover.result.Result;
import com.collation.platform.model.topology.sys.ComputerSystem;

public abstract class ComputerSystemResult extends Result {

    private ComputerSystem computerSystem_;

    public ComputerSystem getComputerSystem() {
        return computerSystem_;
    }

    public void setComputerSystem(ComputerSystem computerSystem) {
        computerSystem_ = computerSystem;
    }

    public String toString() {
        return computerSystem_ + "\nwarnings: " + warnings_;
    }
}
