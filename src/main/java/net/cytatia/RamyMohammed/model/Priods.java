/*
 * Three day choices, each with a numeric code and an Arabic title; getStatus maps a code back to
 * its constant.
 */
package net.cytatia.RamyMohammed.model;

public enum Priods {
    TODAY(1 ,"النهاردة"),
    TOMORROW(2 ,"بكرة"),
    /**
     * The codes are 1, 2 and 4, not consecutive, so getStatus(3) returns null, just like any other
     * unknown code.
     */
    AFTER_TOMORROW(4,"بعد بكرة");

    private int status;
    private int visibility;
    private int color;
    private String title;

    Priods(int status, String title) {
        this.status = status;
        this.title=title;
    }

    public static final Priods getStatus(int status)
    {
       return  status==TODAY.status ? TODAY
                        : status==TOMORROW.status ? TOMORROW
                        : status==AFTER_TOMORROW.status ? AFTER_TOMORROW
                        :null;
    }
    public int getColor()
    {
        return color;
    }
    public int getVisibility()
    {
        return visibility;
    }
    public String getTitle()
    {
        return title;
    }
    @Override
    public String toString()
    {
        return title;
    }


}
