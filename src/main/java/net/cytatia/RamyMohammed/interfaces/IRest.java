/*
 * Retrofit endpoint: GET /subcategories/{id}, with the id placed in the path, parsed into Rests.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Rests;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface IRest {

    @GET("/subcategories/{id}")
    void getRests(@Path("id") String id, Callback<Rests> response);
}
