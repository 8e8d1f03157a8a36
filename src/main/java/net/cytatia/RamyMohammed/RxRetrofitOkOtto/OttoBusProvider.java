package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class OttoBusProvider
{
    /**
     * Instantiate an Otto bus
     */
    public static final Bus BUS=new Bus(ThreadEnforcer.ANY);

    /**
     * Method to have a constant instance of the bus
     */
    public static Bus getInstance()
    {
        return BUS;
    }

    /**
     * Just prevents instantiation
     */
    private OttoBusProvider()
    {

    }
}
