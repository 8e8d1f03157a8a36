/*
 * Retrofit endpoint: GET /product/{id}/{index}; for id 5 and index 2 the request path is
 * /product/5/2, and the reply is parsed into Products.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Products;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface IProduct {

    @GET("/product/{id}/{index}")
    void getProduct(@Path("id") String id,@Path("index") int index, Callback<Products> response);


}
