/*
 * Retrofit endpoint: GET /our_apps/ with no parameters, parsed into OurAppMain.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.OurAppMain;

import retrofit.Callback;
import retrofit.http.GET;

public interface IOurApps {

    @GET("/our_apps/")
    void getOurApps(Callback<OurAppMain> response);

}
