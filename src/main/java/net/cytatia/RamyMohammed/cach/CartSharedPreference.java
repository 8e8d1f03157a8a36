/*
 * Plain holder for cart details (date, address, period, quantity, gender, latitude, longitude and
 * count), each kept as a String with a getter and setter. It also carries static key strings, one
 * per field, and a store name of "cart". The static strings are not final, so any code can
 * reassign them.
 */
package net.cytatia.RamyMohammed.cach;

public class CartSharedPreference {
    /**
     * Store name paired with the key constants below. It is a mutable static, so changing it
     * changes the name every later reader sees.
     */
    public static String shared_pref_NAME="cart" ;
    //date period address quantity gender
    public static String  sharedDATE="date";
    public static String  sharedADDRESS="address";
    public static String  sharedPERIOD="period";
    public static String  sharedQuantity="quantity";
    public static String  sharedGENDER="gender";
    public static String  sharedLat="lat";
    /**
     * The stored key is "lng" even though the constant is named sharedLong.
     */
    public static String  sharedLong="lng";
    public static String  sharedCount="count";
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Package-private fields with no initializer, so each getter returns null until its setter has
     * been called.
     */
    String  date;
    String  address;
    String  period;
    String  quantity;
    String  gender;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
    String  lat;
    String  lng;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    String  count;


}
