/*
 * Retrofit endpoint: GET /getOfferImage, whose reply is parsed into the Score model.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Score;

import retrofit.Callback;
import retrofit.http.GET;

public interface IOffer {

    @GET("/getOfferImage")
    void getOfferBanner(Callback<Score> response);
}
