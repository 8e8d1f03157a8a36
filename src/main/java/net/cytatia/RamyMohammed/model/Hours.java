/*
 * Enumerates eleven hour constants from AM10 to PM8. Each has a numeric code from 1 to 11 and an
 * Arabic display title. getStatus turns a stored code back into a constant, and toString yields
 * the title.
 */
package net.cytatia.RamyMohammed.model;

public enum Hours {
    AM10(1 ,"10 الصبح"),
    AM11(2 ,"11 الصبح"),
    PM12(3 , "12 الظهر"),
    PM1(4 , "1 الظهر"),
    PM2(5 , "2 الظهر"),
    PM3(6 , "3 العصر"),

    PM4(7 , "4 العصر"),
    PM5(8 , "5 المغرب"),
    PM6(9 , "6 المغرب"),

    PM7(10 , "7 العشاء"),
    PM8(11 , "8 العشاء");

    private int status;
    private int visibility;
    private int color;
    private String title;

    Hours(int status, String title) {
        this.status = status;
        this.title=title;
    }

    /**
     * Compares the code with each constant in declaration order. For example, getStatus(3) returns
     * PM12, while 0 or 12 match nothing and return null, so callers must handle null.
     */
    public static final Hours getStatus(int status)
    {
       return  status==AM10.status ? AM10
                        : status==AM11.status ? AM11
                        : status==PM12.status ? PM12
                        : status==PM1.status ? PM1
                        : status==PM2.status ? PM2
                        : status==PM3.status ? PM3
                        : status==PM4.status ? PM4
                        : status==PM5.status ? PM5
                        : status==PM6.status ? PM6
                        : status==PM7.status ? PM7
                        : status==PM8.status ? PM8
                        : null;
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
        // Returning the title means string concatenation, and any code that relies on toString,
        // shows the title rather than the constant name.
        return title;
    }


}
