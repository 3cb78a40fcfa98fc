/*
 * Links one tag ID to the list of resources attached to it, bound as JSON "TagID" and "Resources";
 * after the no-argument constructor they are 0 and null.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TagResource {

    @JsonProperty("TagID")
	private int TagID;
	
	@JsonProperty("Resources")
	List<Resources> Resources;

    public TagResource(){
	}
	
	public int getTagID() {
		return TagID;
	}

	public void setTagID(int tagID) {
		TagID = tagID;
	}

	public List<Resources> getResources() {
		return Resources;
	}

	public void setResources(List<Resources> resources) {
		Resources = resources;
	}
	
}
