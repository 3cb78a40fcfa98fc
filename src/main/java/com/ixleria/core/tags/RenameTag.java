/*
 * Carries a tag's numeric ID and a new name, written and read as JSON "ID" and "NewName"; the
 * no-argument constructor lets Jackson create an instance and then fill the fields.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RenameTag {
    @JsonProperty("ID")
    public int ID;

    @JsonProperty("NewName")
    public String NewName;
    public int getID() {
        return ID;
    }
    public void setID(int iD) {
        this.ID = iD;
    }
    public String getNewName() {
        return NewName;
    }
    public void setNewName(String newName) {
        this.NewName = newName;
    }

    public RenameTag(int ID, String newName){
        this.ID = ID;
        this.NewName = newName;
    }

    public RenameTag(){}

}
