/*
 * Holds one resource reference as two integers, an ID and a type code, bound to JSON "ResourceID"
 * and "ResourceType".
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Resources implements Serializable {

    private static final long serialVersionUID = -338832144820870308L;

    @JsonProperty("ResourceID")
    private int ResourceID;

    @JsonProperty("ResourceType")
    private int ResourceType;

    public int getResourceID() {
        return ResourceID;
    }

    public void setResourceId(int resourceId) {
        this.ResourceID = resourceId;
    }

    /**
     * The stored code goes through TagsResourceIdentifier.get, so 1 gives INSTANCES, 2 gives
     * DATABASES and any other code, including the default 0, gives null.
     */
    public TagsResourceIdentifier getResourceType() {
        return TagsResourceIdentifier.get(ResourceType);
    }

    public void setResourceType(int resourceType) {
        this.ResourceType = resourceType;
    }
}
