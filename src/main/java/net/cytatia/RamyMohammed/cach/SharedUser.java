/*
 * Key names for a preference store called "user". Ma3allemApp.getSavedUser reads seven of these
 * keys, from sharedDNAME through sharedUserToken.
 */
package net.cytatia.RamyMohammed.cach;

public class SharedUser {
    public static String shared_pref_NAME="user" ;
    public static String  sharedDNAME="name";
    public static String  sharedADDRESS="address";
    public static String  sharedPHONE="phone";
    public static String  sharedEMAIL="email";
    public static String  sharedID="id";
    public static String  sharedGENDER="gender";
    public static String  sharedDeviceOs="os";
    public static String  sharedFireBase="firbase";
    public static String  sharedUserToken="token";
    //score level count
    public static String  sharedScore="score";
    public static String  sharedLevel="level";
    /**
     * The key string is "count", the same text as CartSharedPreference.sharedCount, but it belongs
     * to the separate "user" store.
     */
    public static String  sharedPlayCount="count";
    public static String  sharedDiscount="discount";

}
