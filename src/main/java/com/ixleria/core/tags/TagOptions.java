/*
 * Groups three selection strings, for products, instances and databases, sent as JSON "Products",
 * "Instances" and "Databases". The only constructor takes all three at once, and the setters
 * change them afterwards.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TagOptions {

    @JsonProperty("Products")
    public String products;

    @JsonProperty("Instances")
    public String Instances;

    @JsonProperty("Databases")
    public String Databases;

    public String getProducts() {
        return products;
    }
    public void setProducts(String products) {
        this.products = products;
    }

    public String getInstances() {
        return Instances;
    }
    public void setInstances(String instances) {
        Instances = instances;
    }

    public String getDatabases() {
        return Databases;
    }
    public void setDatabases(String databases) { Databases = databases; }

    public TagOptions(String products, String instances, String databases){
        this.products = products;
        Instances = instances;
        Databases = databases;
    }

}
