/*
 * Describes one tag: JSON-bound data (name, description, product, resources, ID, new tag name)
 * plus display state such as icon URLs, labels and link flags, which @JsonIgnore keeps out of
 * JSON. A lowercase copy of the name is kept beside it for case-insensitive use; setName and the
 * one-argument constructor refresh it, while setNameInLowerCase sets it on its own. getTagType
 * derives its value from the product on every call instead of only returning the stored field.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.GlobalConstants;
import com.ixleria.cwf.model.Product;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Tag implements Serializable {

    private static final long serialVersionUID = -1298853667649932889L;

    public String getName() {
        return Name;
    }

    /**
     * Jackson fills Name through this setter, which keeps nameInLowerCase in step; a null name
     * throws NullPointerException here because toLowerCase is called on it.
     */
    @JsonProperty("Name")
    public void setName(String name) {
        Name = name;
        nameInLowerCase = Name.toLowerCase();
    }

    private String Name;

    /**
     * These flags carry no annotation, but their public is-getters and setters let Jackson write
     * and read them as "selected" and "conflict".
     */
    private boolean selected;
    private boolean conflict;

    @JsonProperty("Description")
    private String Description;

    @JsonProperty("Product")
    private Product Product;

    @JsonProperty("Resources")
    List<Resources> Resources;

    @JsonProperty("ID")
    private String ID;

    @JsonIgnore
    private String conflictImageUrl;


    public Tag() {
    }

    /**
     * StringUtils.lowerCase returns null for a null name, so, unlike setName, this constructor
     * accepts null.
     */
    public Tag(String name) {
        Name = name;
        nameInLowerCase = StringUtils.lowerCase(name);
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Product getProduct() {
        return Product;
    }

    public void setProduct(Product product) {
        Product = product;
    }

    public List<Resources> getResources() {
        return Resources;
    }

    public void setResources(List<Resources> resources) {
        Resources = resources;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the ID
     */
    public String getID() {
        return ID;
    }

    /**
     * @param iD the ID to set
     */
    public void setID(String iD) {
        this.ID = iD;
    }

    public boolean isConflict() {
        return conflict;
    }

    public void setConflict(boolean conflict) {
        this.conflict = conflict;
    }

    public String getConflictImageUrl() {
        return conflictImageUrl;
    }

    public void setConflictImageUrl(String conflictImageUrl) {
        this.conflictImageUrl = conflictImageUrl;
    }



    /**
     * Starts true, so a tag counts as global until setGlobaltag(false) is called.
     */
    @JsonIgnore
    private boolean globaltag = true;

    @JsonIgnore
    private boolean textboxisvisible;

    @JsonIgnore
    private String newName;

    @JsonIgnore
    private String tagType;

    @JsonIgnore
    private String label;

    public boolean isGlobaltag() {
        return this.globaltag;
    }

    public void setGlobaltag(boolean globaltag) {
        this.globaltag = globaltag;
    }

    public boolean isTextboxisvisible() {
        return this.textboxisvisible;
    }

    public void setTextboxisvisible(boolean textboxisvisible) {
        this.textboxisvisible = textboxisvisible;
    }

    public String getNewName() {
        return this.newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    /**
     * Recomputes and stores tagType on each call. With no product it becomes the empty string. A
     * product whose ID equals GlobalConstants.CWF_PRODUCT_ID gives "Global". Any other product
     * gives its name. A value set through setTagType is therefore replaced on the next read
     * whenever a product is present.
     */
    public String getTagType() {
        if (this.getProduct() == null) {
            tagType = "";
            return "";
        }

        if(this.getProduct().getProductId() == GlobalConstants.CWF_PRODUCT_ID )
            tagType = "Global";
        else if (this.getProduct().getProductId() != GlobalConstants.CWF_PRODUCT_ID)
            tagType = this.getProduct().getName();

        return this.tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }




    /**
     * Starts true, so the merge link shows unless it is switched off.
     */
    @JsonIgnore
    private boolean mergeLinkVisible = true;

    @JsonIgnore
    private String statusIconUrl;

    public boolean isMergeLinkVisible() {
        return this.mergeLinkVisible;
    }

    public void setMergeLinkVisible(boolean mergeLinkVisible) {
        this.mergeLinkVisible = mergeLinkVisible;
    }

    public String getStatusIconUrl() {
        return this.statusIconUrl;
    }

    public void setStatusIconUrl( String statusIconUrl) {
        this.statusIconUrl = statusIconUrl;
    }


    /**
     * Starts false, so the link is enabled by default.
     */
    @JsonIgnore
    private boolean linkDisbaled = false;

    public boolean isLinkDisbaled() {
        return this.linkDisbaled;
    }

    public void setLinkDisbaled(boolean linkDisbaled) {
        this.linkDisbaled = linkDisbaled;
    }


    /**
     * Unlike newName, which stays out of JSON, this value travels as "NewTagName".
     */
    @JsonProperty("NewTagName")
    public String newTagName;

    public String getNewTagName() {
        return newTagName;
    }

    public void setNewTagName(String newTagName) {
        this.newTagName = newTagName;
    }

    /**
     * Derived from Name by setName and the one-argument constructor. It is never read from JSON,
     * and setNameInLowerCase overwrites it without touching Name, so the two can differ.
     */
    @JsonIgnore
    private String nameInLowerCase;

    public String getNameInLowerCase() {
        return nameInLowerCase;
    }

    public void setNameInLowerCase(String name) {
        this.nameInLowerCase = name;
    }

    @Override
    public String toString() {
        return "Tag [Name=" + Name + ", selected=" + selected + ", conflict=" + conflict + ", Description="
                + Description + ", Product=" + Product + ", Resources=" + Resources + ", ID=" + ID
                + ", conflictImageUrl=" + conflictImageUrl + ", globaltag=" + globaltag + ", textboxisvisible="
                + textboxisvisible + ", newName=" + newName + ", tagType=" + tagType + ", label=" + label
                + ", mergeLinkVisible=" + mergeLinkVisible + ", statusIconUrl=" + statusIconUrl + ", linkDisbaled="
                + linkDisbaled + ", newTagName=" + newTagName + ", nameInLowerCase=" + nameInLowerCase + "]";
    }

    
    
}
