// Stand-in for the discovery platform: the model of a named text content.
package com.collation.platform.model.topology.core;

public interface LogicalContent {

    void setName(String name);

    void setContent(String content);

    String getContent();
}
