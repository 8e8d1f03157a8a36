/*
 * Holds one deserialized cart response. Gson fills the list of Cart entries from the JSON key
 * result, and the three totals from total_charge_cost, total_order_without_charge and total_all.
 * All totals arrive as Strings, so a caller must parse them before doing any arithmetic.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Carts {
    @SerializedName("result")
    @Expose
    private List<Cart> result = null;
    @SerializedName("total_charge_cost")
    @Expose
    private String totalChargeCost;
    @SerializedName("total_order_without_charge")
    @Expose
    private String totalOrderWithoutCharge;
    @SerializedName("total_all")
    @Expose
    private String total;

    public List<Cart> getResult() {
        return result;
    }

    public void setResult(List<Cart> result) {
        this.result = result;
    }

    public String getTotalChargeCost() {
        return totalChargeCost;
    }

    public void setTotalChargeCost(String totalChargeCost) {
        this.totalChargeCost = totalChargeCost;
    }

    public String getTotalOrderWithoutCharge() {
        return totalOrderWithoutCharge;
    }

    public void setTotalOrderWithoutCharge(String totalOrderWithoutCharge) {
        this.totalOrderWithoutCharge = totalOrderWithoutCharge;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // A missing total prints as null here. The list part uses the list's own toString, which
        // calls toString on each Cart.
        return "Carts{" +
                "result=" + result +
                ", totalChargeCost=" + totalChargeCost +
                ", totalOrderWithoutCharge=" + totalOrderWithoutCharge +
                ", total=" + total +
                '}';
    }
}
