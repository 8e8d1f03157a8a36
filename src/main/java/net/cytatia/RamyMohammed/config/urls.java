/*
 * Mutable static base URLs and a default user id string.
 */
package net.cytatia.RamyMohammed.config;

public class urls {
    public static   String user_id="1";
    public static  String URL_BASE = "http://appserver.example";
    public static  String URL_BASE_CART = "https://cartapi.example/api/";
}
