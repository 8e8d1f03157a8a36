package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The order filters: delivery periods, districts and hours.
 */
public class OrderFilters {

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

    public void setPriods(List<Priod> priods) {
        this.priods = priods;
    }

    public List<District> getDistricts() {
        return districts;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

    public List<Hour> getHours() {
        return hours;
    }

    public void setHours(List<Hour> hours) {
        this.hours = hours;
    }

}
