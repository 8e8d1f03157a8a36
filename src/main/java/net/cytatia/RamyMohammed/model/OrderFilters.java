/*
 * Groups the three lists that Gson reads from the keys priods, districts and hours. Each list
 * stays null when its key is absent.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The order filters: delivery periods, districts and hours.
 */
public class OrderFilters {

    /**
     * The key is spelled priods and must match the JSON exactly.
     */
    @SerializedName("priods")
    @Expose
    private List<Priod> priods = null;

    @SerializedName("districts")
    @Expose
    private List<District> districts = null;

    @SerializedName("hours")
    @Expose
    private List<Hour> hours = null;

    public List<Priod> getPriods() {
        return priods;
    }

    public List<District> getDistricts() {
        return districts;
    }

    public List<Hour> getHours() {
        return hours;
    }

}
