// Stand-in for the discovery platform: thrown when a model attribute is read before it is set.
package com.collation.platform.model;

public class AttributeNotSetException extends RuntimeException {

    public AttributeNotSetException(String attribute) {
        super(attribute + " is not set");
    }
}
