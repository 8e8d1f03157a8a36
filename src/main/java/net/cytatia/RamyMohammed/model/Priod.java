/*
 * Holds the name of one delivery period, which Gson reads from the key name; the name is null when
 * the key is missing.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery period of the order filters.
 */
public class Priod {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
